/*
 * Receives the blurred wallpaper. It clears the loading flag in LockView so later loads can start,
 * caches the bitmap and posts the fade-in to the view.
 */
package com.fx.app.geeklock.applock;

import android.graphics.Bitmap;

import com.fx.app.geeklock.wallpaper.BitmapCallback;

class WallpaperLoadCallback implements BitmapCallback {
    final LockView owner;

    WallpaperLoadCallback(LockView owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        owner.loadingWallpaper = false;
        owner.wallpaperBitmap = bitmap;
        owner.post(new WallpaperFadeTask(this));
    }
}
