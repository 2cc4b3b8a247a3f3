/*
 * Animator listener for KeyguardView.fadeOut that runs the caller's Runnable when the content fade
 * ends, so that follow-up work starts only after the content is transparent.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.animation.Animator;

import com.fx.base.anim.SimpleAnimatorListener;

class FadeOutListener extends SimpleAnimatorListener {

    final KeyguardView keyguardView;
    final Runnable runnable;

    FadeOutListener(KeyguardView keyguardView, Runnable runnable) {
        super();
        this.keyguardView = keyguardView;
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        runnable.run();
    }

}
