/*
 * When SwipeTouchListener's close slide ends, the keyguard container is asked to schedule its
 * delayed actions.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.animation.Animator;

import com.fx.base.anim.SimpleAnimatorListener;

class SwipeCloseListener extends SimpleAnimatorListener {
    final SwipeTouchListener swipe;

    SwipeCloseListener(SwipeTouchListener swipe) {
        super();
        this.swipe = swipe;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.swipe.container.scheduleDelayedActions();
    }
}
