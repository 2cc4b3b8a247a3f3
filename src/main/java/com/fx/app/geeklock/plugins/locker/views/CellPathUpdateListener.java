/*
 * Moves a cell along a straight line while a ValueAnimator runs. The animated value is the
 * progress t from start to end, and the view is redrawn on each frame.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.animation.ValueAnimator;

class CellPathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PatternView view ;
	final CellState cell ;
	final float endY ;
	final float startY ;
	final float startX ;
	final float endX ;
	
	CellPathUpdateListener(PatternView view, CellState cell,
			float startX, float endX,
			float startY, float endY) {
		this.view = view ;
		this.cell = cell ;
		this.startX = startX ;
		this.endX = endX ;
		this.startY = startY ;
		this.endY = endY ;
	}
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = (Float) animation.getAnimatedValue();
        // This is linear interpolation: with t=0.25, startX=100 and endX=200, x becomes 125.
        cell.x = (1 - t) * startX + t * endX;
        cell.y = (1 - t) * startY + t * endY;
        view.invalidate();
    }
}
