package com.fx.base.anim;

import android.animation.Animator;

/**
 * AnimatorListener with empty callbacks: subclasses override only the ones they need.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
