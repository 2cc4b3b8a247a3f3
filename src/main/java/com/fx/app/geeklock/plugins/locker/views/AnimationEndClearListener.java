/*
 * Clears a cell's animator reference once its animation ends, so the cell no longer points at a
 * finished animator.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndClearListener extends AnimatorListenerAdapter {
	final PatternView view ;
	final CellState cell ;
	AnimationEndClearListener(PatternView view, CellState cell){
		super();
		this.view = view ;
		this.cell = cell ;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		cell.animator = null;
    }
}
