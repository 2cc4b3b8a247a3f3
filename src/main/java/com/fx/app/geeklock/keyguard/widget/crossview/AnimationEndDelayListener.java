/*
 * Waits 200 ms on the central page after an animation ends, then starts the unlock view's distance
 * animator through StartAnimationRunnable.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.animation.Animator;

import com.fx.base.anim.SimpleAnimatorListener;

class AnimationEndDelayListener extends SimpleAnimatorListener {
    final CentralPageView centralPage;

    AnimationEndDelayListener(CentralPageView centralPage) {
        super();
        this.centralPage = centralPage;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.centralPage.postDelayed(new StartAnimationRunnable(this), 200L);
    }
}
