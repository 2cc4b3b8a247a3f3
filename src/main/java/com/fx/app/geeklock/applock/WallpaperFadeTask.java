/*
 * Posted after a load: shows wallpaperBitmap at zero alpha, then fades it to full over 200 ms.
 */
package com.fx.app.geeklock.applock;

class WallpaperFadeTask implements Runnable {
    final WallpaperLoadCallback owner;

    WallpaperFadeTask(WallpaperLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.wallpaperView.setAlpha(0f);
        owner.owner.wallpaperView.setImageBitmap(owner.owner.wallpaperBitmap);
        owner.owner.wallpaperView.animate().alpha(1f).setDuration(200).setListener(null);
    }
}
