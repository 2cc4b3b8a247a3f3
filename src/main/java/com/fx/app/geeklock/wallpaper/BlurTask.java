package com.fx.app.geeklock.wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.fx.image.ImageUtils;

/**
 * Runs on the loader's single worker thread.
 */
class BlurTask implements Runnable {

    final Drawable drawable;

     final BitmapCallback callback;

     final  WallpaperLoader loader;

    BlurTask( WallpaperLoader  loader, Drawable paramDrawable, BitmapCallback paramBitmapCallback) {
        this.loader       = loader;
        this.drawable = paramDrawable;
        this.callback     = paramBitmapCallback;
    }

    @Override
    public void run() {
        Bitmap localBitmap1 = ImageUtils.toBitmap(this.drawable);
        Bitmap localBitmap2 = ImageUtils.blur(localBitmap1);
        // Saved before the callback, so a loadBlurred call made from inside the callback finds the
        // cached file.
        ImageUtils.saveBitmap(this.loader.context, localBitmap2, WallpaperLoader.blurFileName);

        if (this.callback != null) {
            this.callback.onBitmapReady(localBitmap2);
        }
    }
}
