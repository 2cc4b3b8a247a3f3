/*
 * After the bounce-back ends, resets the item view's animator start delay to zero, so
 * TapBounceListener's 50 ms delay does not carry over.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import android.animation.Animator;

import com.fx.base.anim.SimpleAnimatorListener;

class BounceEndListener extends SimpleAnimatorListener {
    final TapBounceListener owner;

    BounceEndListener(TapBounceListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.view.animate().setStartDelay(0L);
    }
}
