/*
 * Runnable that starts a 192 ms scale animation on one cell, from the view's cellScaleFrom to
 * cellScaleTo with its scale interpolator and no end action.
 */
package com.fx.app.geeklock.plugins.locker.views;

class StartAnimationTask implements Runnable {
	final PatternView view ;
	final CellState cell ;
	StartAnimationTask(PatternView view, CellState cell){
		this.view = view ;
		this.cell = cell ;
	}

	@Override
	public void run() {
		view.startScaleAnimation(
                view.cellScaleFrom,
                view.cellScaleTo,
                192L,
                view.scaleInterpolator,
                cell,
                null);
		
	}
}
