/*
 * Watches touches on the message list without taking them: a gesture detector spots single taps,
 * and the tapped item slides right by an eighth of its width before TapBounceListener bounces it
 * back.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    SwipeItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new TapGestureListener(this));
    }

    public void nudgeItem(MotionEvent event) {
        // Uses the tap's coordinates within the list; a tap on empty space nudges nothing.
        final View childView = this.recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (childView == null) {
            return;
        }
        // Cancels any running slide or bounce first, so repeated taps restart from the current
        // offset.
        childView.animate().cancel();
        // E.g. a 720 px item moves 90 px; the property animator starts on the next frame without a
        // start call.
        childView.animate().setDuration(350L).translationX(childView.getWidth() / 8).setInterpolator(new DecelerateInterpolator()).setListener(new TapBounceListener(this, childView));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        // Always false, so RecyclerView and the swipe-dismiss listener still get every event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
