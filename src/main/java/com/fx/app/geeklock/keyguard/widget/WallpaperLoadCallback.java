/*
 * Receives the blurred wallpaper from WallpaperLoader, stores it on KeyguardView, then posts
 * WallpaperApplyTask to the main-looper handler so the view is changed on the UI thread.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.graphics.Bitmap;

import com.fx.app.geeklock.wallpaper.BitmapCallback;

/** 壁纸载入器回调 */

class WallpaperLoadCallback implements BitmapCallback {

    final KeyguardView keyguardView;

    WallpaperLoadCallback(KeyguardView keyguardView) {
        this.keyguardView = keyguardView;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // Stored before posting because the task reads the bitmap from this field, not from the
        // callback argument.
        keyguardView.wallpaperBitmap = bitmap;
        keyguardView.handler.post(new WallpaperApplyTask(this));
    }

}
