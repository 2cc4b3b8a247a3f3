/*
 * Shows a short toast with a fixed message through the application instance rather than the
 * fragment; the task reference is kept but not read.
 */
package com.fx.app.geeklock.settings;

import android.widget.Toast;

import com.fx.app.geeklock.core.GeekLockApplication;

class ToastRunnable implements Runnable {
    final WallpaperUpdateTask task;

    ToastRunnable(WallpaperUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(GeekLockApplication.getInstance(), "设置成功", Toast.LENGTH_SHORT).show();
    }
}
