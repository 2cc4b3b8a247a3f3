package com.fx.app.geeklock.keyguard.widget.crossview;

import android.animation.Animator;

import com.fx.base.anim.SimpleAnimatorListener;

/**
 * When an animation ends, waits 200 ms and then starts the unlock view's animator.
 */
class AnimationEndDelayListener extends SimpleAnimatorListener {
    final CentralPageView crossView;

    AnimationEndDelayListener(CentralPageView crossView) {
        super();
        this.crossView = crossView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.crossView.postDelayed(new StartAnimationRunnable(this), 200L);
    }
}
