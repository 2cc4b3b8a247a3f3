/*
 * Gesture callbacks for the keyguard's pager. A double tap locks the screen when the config
 * enables it, a single tap goes to KeyguardView.handleSingleTap, and long presses do nothing.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fx.base.ui.ScreenHelper;

class KeyguardGestureListener extends GestureDetector.SimpleOnGestureListener {

    final KeyguardView keyguardView;

    KeyguardGestureListener(KeyguardView view) {
        keyguardView = view;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean doubleClickLock = keyguardView.config.isKeyguardDoubleClickLockEnabled();
        if (doubleClickLock) {
            ScreenHelper.lockScreen(keyguardView.getContext());
        }

        return super.onDoubleTap(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        keyguardView.handleSingleTap();
        // This true becomes the result that KeyguardTouchListener returns for the touch, marking
        // the tap as consumed.
        return true;
    }
}
