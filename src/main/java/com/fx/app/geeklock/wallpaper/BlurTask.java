/*
 * Background job that blurs a drawable, writes the result to the loader's blur cache file, and
 * then hands it to an optional callback. It runs on the loader's executor, so the callback fires
 * on that worker thread.
 */
package com.fx.app.geeklock.wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.fx.image.ImageUtils;

class BlurTask implements Runnable {

    final Drawable drawable;

     final BitmapCallback callback;

     final  WallpaperLoader loader;

    BlurTask(WallpaperLoader loader, Drawable drawable, BitmapCallback callback) {
        this.loader = loader;
        this.drawable = drawable;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap blurred = ImageUtils.blur(ImageUtils.toBitmap(this.drawable));
        // The file is written before the callback runs, so a callback that reads the cache sees
        // the new image.
        ImageUtils.saveBitmap(this.loader.context, blurred, WallpaperLoader.blurFileName);

        if (this.callback != null) {
            this.callback.onBitmapReady(blurred);
        }
    }
}
