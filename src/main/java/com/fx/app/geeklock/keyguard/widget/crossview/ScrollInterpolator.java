/*
 * Easing curve for CrossView's snap Scroller: fast start, slow finish, e.g. halfway in time gives
 * 0.96875 of the distance.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.view.animation.Interpolator;

class ScrollInterpolator implements Interpolator {
    final CrossView crossView;

    ScrollInterpolator(CrossView owner) {
        crossView = owner;
    }

    @Override
    public float getInterpolation(float t) {
        // quintic ease-out: (t - 1)^5 + 1
        t -= 1.0f;
        return t * (t * t * t * t) + 1.0f;
    }
}
