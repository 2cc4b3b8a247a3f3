/*
 * Passed to WallpaperLoader as the callback of each load; it posts a ToastRunnable through the
 * fragment's main-thread handler with no delay.
 */
package com.fx.app.geeklock.settings;

class WallpaperUpdateTask implements Runnable {

    final WallpaperFragment owner;

    WallpaperUpdateTask(WallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.postDelayed(new ToastRunnable(WallpaperUpdateTask.this), 0);
    }
}
