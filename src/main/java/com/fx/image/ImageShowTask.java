package com.fx.image;

import android.graphics.Bitmap;

/**
 * Runs on the main thread; drops the bitmap when the view has been given another url since.
 */
class ImageShowTask implements Runnable {

    final ImageLoadCallback callback;
    final Bitmap bitmap;

    ImageShowTask(ImageLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (callback.url.equals(callback.view.url)) {
            callback.view.setImageBitmap(bitmap);
        }
    }
}
