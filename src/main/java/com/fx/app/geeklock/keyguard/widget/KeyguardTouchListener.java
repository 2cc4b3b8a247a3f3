/*
 * Routes every touch on the cross view into KeyguardView's gesture detector and returns whether
 * the detector consumed it, so that taps and double taps reach KeyguardGestureListener.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.view.MotionEvent;
import android.view.View;

class KeyguardTouchListener implements View.OnTouchListener {

    final KeyguardView keyguardView;

    KeyguardTouchListener(KeyguardView keyguardView) {
        this.keyguardView = keyguardView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return keyguardView.gestureDetector.onTouchEvent(event);
    }
}
