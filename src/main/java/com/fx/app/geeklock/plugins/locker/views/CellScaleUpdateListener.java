/*
 * Copies each animated float into a cell's scale and invalidates the pattern view, so the next
 * draw uses the new size.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.animation.ValueAnimator;

class CellScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PatternView view ;
	final CellState cell ;
	CellScaleUpdateListener(PatternView view, CellState cell){
		this.view = view ;
		this.cell = cell ;
	}
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        cell.scale = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
