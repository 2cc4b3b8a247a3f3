/*
 * Lets the rows of a RecyclerView be swiped out sideways. onInterceptTouchEvent picks the row
 * under a touch-down and claims the gesture once the drag is clearly sideways; onTouchEvent then
 * moves and fades the row and, on release, either slides it back or starts dismiss. dismiss
 * records each outgoing row in two parallel lists and counts running slide-outs; when the count
 * reaches zero, onDismissed turns the recorded views into adapter positions, passes them to the
 * callback, and slides back any row the callback kept.
 */
package com.fx.app.geeklock.widget.recyclerview.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lets a row follow a sideways drag, in the ways the callback allows for it. Let go past half its
 * width, or flung sideways, it slides out and fades; otherwise it slides back. Once every row in
 * flight has slid out, the callback gets them all, highest position first.
 */
public class SwipeDismissTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final SwipeDismissCallback callback;
    /**
     * Distance a drag must pass before it counts as a swipe.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;

    /**
     * Row under the current gesture, or null when the touch-down hit no row with a position or hit
     * one already sliding out. onTouchEvent runs only after swiping was set, which needs this and
     * velocityTracker non-null.
     */
    private View downView;
    private SwipeDirection allowed;
    /**
     * Shifted by the slop when the swipe starts, so the row's offset begins at zero.
     */
    private float downX;
    private float downY;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    /**
     * Parallel lists: index i in each describes the same outgoing row until onDismissed empties
     * both.
     */
    private final List<View> dismissingViews = new ArrayList<>();
    private final List<SwipeDirection> dismissingDirections = new ArrayList<>();
    /**
     * Slide-outs still running; the callback waits until it drops to zero, so rows swiped during
     * another's slide-out join the same batch.
     */
    private int runningAnimations;

    public SwipeDismissTouchListener(RecyclerView recyclerView, SwipeDismissCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        ViewConfiguration configuration = ViewConfiguration.get(recyclerView.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
        // Sixteen times the system minimum, so only a fast sideways fling dismisses a row dragged
        // less than half its width.
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        // Caps the velocity the tracker reports on release.
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Used for both slide-back and slide-out animations.
        this.animationTime = recyclerView.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Checks a drag against the row's permitted directions: deltaX = -30 counts as LEFT and passes
     * when LEFT or BOTH is allowed; zero also counts as LEFT.
     */
    private boolean allows(float deltaX) {
        return allowed == SwipeDirection.BOTH || allowed == (deltaX > 0 ? SwipeDirection.RIGHT : SwipeDirection.LEFT);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Drops the tracker and row left from any earlier gesture before a new one starts.
                reset();
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                // A row that is sliding out takes no new swipe.
                if (position != RecyclerView.NO_POSITION && !dismissingViews.contains(child)) {
                    downView = child;
                    // The permitted directions are asked once per gesture, at touch-down.
                    allowed = callback.getSwipeDirection(position);
                    downX = event.getX();
                    downY = event.getY();
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downView != null) {
                    velocityTracker.addMovement(event);
                    float deltaX = event.getX() - downX;
                    float deltaY = event.getY() - downY;
                    // Mostly sideways past the slop: the row takes the rest of the gesture.
                    if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2 && allows(deltaX)) {
                        swiping = true;
                        // With dx = 20 and slop 16, downX moves by 16, so the row starts at an
                        // offset of 4 instead of jumping by the slop.
                        downX += deltaX > 0 ? touchSlop : -touchSlop;
                        // Keeps ancestors of the list from taking the gesture once the row has it.
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent instead of the list.
        return swiping;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
        velocityTracker.addMovement(event);
        float deltaX = event.getX() - downX;
        // At least 1, so the fade and the half-width test never divide by or compare against a
        // zero width.
        int width = Math.max(1, downView.getWidth());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A drag back past the start in a direction not allowed holds the row at zero;
                // with width 400, an offset of 100 gives alpha 0.75.
                float offset = allows(deltaX) ? deltaX : 0;
                downView.setTranslationX(offset);
                downView.setAlpha(1 - Math.min(1f, Math.abs(offset) / width));
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                // A fling must be fast enough, more sideways than vertical, and in the same
                // direction as the drag.
                boolean fling = Math.abs(velocityX) >= minFlingVelocity && Math.abs(velocityX) > Math.abs(velocityY)
                        && (velocityX > 0) == (deltaX > 0);
                // With width 400, a release at deltaX 210 passes half (200) and dismisses; at 150
                // only a fling dismisses.
                if (allows(deltaX) && (Math.abs(deltaX) > width / 2 || fling)) {
                    dismiss(downView, deltaX > 0 ? SwipeDirection.RIGHT : SwipeDirection.LEFT, width);
                } else {
                    slideBack(downView);
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always returns the row to rest.
                slideBack(downView);
                reset();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child that keeps the gesture for itself ends a swipe that has not started yet.
        if (disallowIntercept && !swiping) {
            reset();
        }
    }

    /**
     * Leaves the outgoing rows and their counter alone, so swipes already sliding out still
     * finish.
     */
    private void reset() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downView = null;
        swiping = false;
    }

    private void slideBack(View view) {
        // setListener(null) removes an end listener a slide-out may have set on this view's
        // animator, so this slide does not count down runningAnimations.
        view.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
    }

    private void dismiss(View view, SwipeDirection direction, int width) {
        dismissingViews.add(view);
        dismissingDirections.add(direction);
        runningAnimations++;
        // Slides the row a full width out on the side it was swiped toward while fading it to
        // transparent.
        view.animate().translationX(direction == SwipeDirection.RIGHT ? width : -width).alpha(0)
                .setDuration(animationTime).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only the last slide-out to finish hands the batch on.
                        if (--runningAnimations == 0) {
                            onDismissed();
                        }
                    }
                });
    }

    /**
     * Positions are read now, as rows may have moved while sliding out; a row already gone from
     * the adapter is left out.
     */
    private void onDismissed() {
        List<DismissedItem> dismissed = new ArrayList<>();
        for (int i = 0; i < dismissingViews.size(); i++) {
            int position = recyclerView.getChildAdapterPosition(dismissingViews.get(i));
            if (position != RecyclerView.NO_POSITION) {
                dismissed.add(new DismissedItem(position, dismissingDirections.get(i)));
            }
        }
        // Descending order: positions 2, 5 and 3 arrive as 5, 3, 2; positions are never negative,
        // so the subtraction cannot overflow.
        Collections.sort(dismissed, new Comparator<DismissedItem>() {
            @Override
            public int compare(DismissedItem a, DismissedItem b) {
                return b.position - a.position;
            }
        });
        // Both lists are emptied before the callback runs, so a swipe started from within it
        // begins a new batch; the copy keeps the views for the slide-back below.
        List<View> views = new ArrayList<>(dismissingViews);
        dismissingViews.clear();
        dismissingDirections.clear();
        callback.onDismiss(recyclerView, dismissed);
        for (View view : views) {
            // A view still bound to an adapter position was kept by the callback and slides back
            // into place.
            if (recyclerView.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
                slideBack(view);
            }
        }
    }
}
