/*
 * When SwipeTouchListener's bounce-back ends with the content at rest, the keyguard container
 * hides the camera mask shown during the drag.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.animation.Animator;

import com.fx.base.anim.SimpleAnimatorListener;

class SwipeOpenListener extends SimpleAnimatorListener {
    final SwipeTouchListener swipe;

    SwipeOpenListener(SwipeTouchListener swipe) {
        super();
        this.swipe = swipe;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.swipe.container.hideCameraMask();
    }
}
