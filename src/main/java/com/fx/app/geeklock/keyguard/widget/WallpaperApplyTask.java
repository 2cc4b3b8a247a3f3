/*
 * Runs on the main thread through KeyguardView's handler. It puts the loaded bitmap into the mask
 * with filter level 0.4, and fades the mask in from 0 when the pager is off the central page or
 * notifications raise the floor above 0.2.
 */
package com.fx.app.geeklock.keyguard.widget;

import com.fx.app.geeklock.keyguard.widget.crossview.CrossPosition;

/** 把载入的壁纸图片设置到背景蒙板，必要时淡入蒙板 */

class WallpaperApplyTask implements Runnable {

    final WallpaperLoadCallback callback;

    WallpaperApplyTask(WallpaperLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.keyguardView.maskView.setImageBitmap(callback.keyguardView.wallpaperBitmap);
        callback.keyguardView.maskView.setColorFilter(0.4f);

        // On the central page with no notifications, the mask keeps its current alpha, so the new
        // image appears without a fade.
        if (callback.keyguardView.crossView.getCurrentScreen() != CrossPosition.CENTRAL
                || callback.keyguardView.getBackgroundMaskAlpha() > 0.2f) {
            callback.keyguardView.maskView.setAlpha(0.0f);
            callback.keyguardView.maskView.animate().alpha(1).setDuration(200).setListener(null);
        }
    }
}
