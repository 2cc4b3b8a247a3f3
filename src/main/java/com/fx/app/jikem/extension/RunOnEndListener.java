/*
 * Runs an optional action once the slide-in animation finishes; with a null action, the end of the
 * animation is ignored.
 */
package com.fx.app.jikem.extension;

import android.animation.Animator;

import com.fx.base.anim.SimpleAnimatorListener;

class RunOnEndListener extends SimpleAnimatorListener {

    final KeyguardZhiPresenter presenter;
    final Runnable endAction;

    RunOnEndListener(KeyguardZhiPresenter presenter, Runnable endAction) {
        this.presenter = presenter;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (endAction != null) {
            endAction.run();
        }
    }
}
