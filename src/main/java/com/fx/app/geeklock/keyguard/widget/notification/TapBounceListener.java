/*
 * When the tap slide ends, waits 50 ms, then bounces the item back to rest over 350 ms, handing
 * the end to BounceEndListener to clear that delay.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import android.animation.Animator;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.fx.base.anim.SimpleAnimatorListener;

class TapBounceListener extends SimpleAnimatorListener {
    final SwipeItemTouchListener owner;
    final View view;

    TapBounceListener(SwipeItemTouchListener owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.animate().setStartDelay(50L).setDuration(350L).translationX(0.0F).setInterpolator(new BounceInterpolator()).setListener(new BounceEndListener(this));
    }
}
