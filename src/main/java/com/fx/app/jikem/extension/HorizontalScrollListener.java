/*
 * Classifies a drag as horizontal: onScroll returns true when the horizontal distance is at least
 * the vertical one, as with dx 10 and dy 4.
 */
package com.fx.app.jikem.extension;

import android.view.GestureDetector;
import android.view.MotionEvent;

class HorizontalScrollListener extends GestureDetector.SimpleOnGestureListener {
    final ZhiRecyclerView recyclerView;

    HorizontalScrollListener(ZhiRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceY) <= Math.abs(distanceX);
    }
}
