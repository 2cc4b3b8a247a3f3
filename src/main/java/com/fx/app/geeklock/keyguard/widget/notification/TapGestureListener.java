/*
 * Forwards each single tap to SwipeItemTouchListener.nudgeItem; other gestures keep
 * SimpleOnGestureListener's defaults.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeItemTouchListener owner;

    TapGestureListener(SwipeItemTouchListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        this.owner.nudgeItem(e);
        return super.onSingleTapUp(e);
    }
}
