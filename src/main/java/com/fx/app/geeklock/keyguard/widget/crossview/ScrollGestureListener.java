/*
 * Treats a scroll step as handled only when its horizontal distance beats the vertical one; equal
 * or mostly vertical steps return false.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CrossView crossView;

    ScrollGestureListener(CrossView crossView) {
        this.crossView = crossView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceY) < Math.abs(distanceX);
    }
}
