package com.fx.app.geeklock.keyguard.widget.crossview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.fx.app.geeklock.keyguard.widget.KeyguardView;

/**
 * Drags the keyguard content up with the finger and, on release, either slides it off the top or
 * bounces it back.
 */
class SwipeTouchListener implements View.OnTouchListener {
    KeyguardView container;
    private View contentView;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private float lastTouchY;
    private VelocityTracker velocityTracker;

    public SwipeTouchListener(Context context, KeyguardView container) {
        this.container = container;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * amount is positive when the finger moves up: going from y 500 to 480 gives 20 and a
     * translation of -20.
     */
    private void translateBy(float amount) {
        if (this.contentView == null) {
            // Looked up on the first drag step; settle does nothing until this has happened.
            // The keyguard content holding the cross view, which slides off the camera mask under
            // it and which KeyguardView.showScreen puts back.
            this.contentView = (View) this.container.getCrossView().getParent();
        }

        // The camera mask is shown on every drag step; SwipeOpenListener hides it again.
        this.container.showCameraMask();
        // The view may only be dragged upwards, never below its resting place
        float nextTranslation = Math.min(this.contentView.getTranslationY() + -amount, 0.0F);
        this.contentView.setTranslationY(nextTranslation);
    }

    private void settle(float yVelocity) {
        if (this.contentView != null) {
            // Closes on an upward fling (negative velocity) at or above the minimum velocity, or
            // when dragged past a third of the height: with height 900, below -300.
            if (-yVelocity >= Math.abs(this.minFlingVelocity) || this.contentView.getTranslationY() < -(this.contentView.getHeight() / 3)) {
                this.contentView.animate().translationY(-this.contentView.getHeight()).setInterpolator(new LinearInterpolator()).setDuration(200L).setListener(new SwipeCloseListener(this)).start();
            } else {
                this.contentView.animate().translationY(0.0F).setDuration(500L).setInterpolator(new BounceInterpolator()).setListener(new SwipeOpenListener(this)).start();
            }
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }

        // Tracked in screen coordinates: the view follows the finger, so its own coordinates hardly
        // change during a fling.
        MotionEvent screenEvent = MotionEvent.obtain(event);
        screenEvent.setLocation(event.getRawX(), event.getRawY());
        this.velocityTracker.addMovement(screenEvent);
        screenEvent.recycle();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // coordinates taken relative to it.
                this.lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the maximum fling velocity.
                this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                this.settle(this.velocityTracker.getYVelocity());
                // The tracker is recycled after each gesture and obtained again on the next event.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                this.translateBy(this.lastTouchY - event.getRawY());
                this.lastTouchY = event.getRawY();
            default:
                break;
        }

        // Consumes every event so the whole gesture stays with this listener.
        return true;
    }
}
