/*
 * Grid whose children are pressed by sliding a finger across them instead of tapping each one.
 * dispatchTouchEvent takes every touch itself. On down and move, pressAt presses and clicks the
 * visible child under the finger and unpresses the others; on up or cancel, releasePressed clears
 * all children. Detaching and changing the enabled state also clear them.
 */
package com.fx.app.geeklock.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

/**
 * 可触摸的网格布局;
 * <p/>
 * 手指移动中检测背后是否有子View,如果有则设置为按下( {@linkplain android.view.View#setPressed(boolean)} );
 */
public class TouchGridLayout extends GridLayout {
    private Rect hitRect = new Rect();

    public TouchGridLayout(Context context) {
        super(context);
        initialize(context);
    }

    public TouchGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TouchGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * 释放所有子View的按下状态;
     */
    private void releasePressed() {
        for (int i = 0, size = getChildCount(); i < size; i++) {
            getChildAt(i).setPressed(false);
        }
    }

    /**
     * 将若干子View设置为pressed状态
     *
     * @param x
     * @param y
     */
    private void pressAt(int x, int y) {
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.VISIBLE) {
                // Hit rects are in this layout's coordinates, the same space as the event's x and
                // y.
                childView.getHitRect(hitRect);
                boolean isPressed = hitRect.contains(x, y);
                // A child is clicked only when the finger enters it: moves within a pressed child
                // are skipped, and leaving it clears pressed, so re-entering clicks again.
                // Disabled children are never pressed.
                if (isPressed && !childView.isPressed() && childView.isEnabled()) {
                    childView.performClick(); //产生点击效果(声音、背景)
                    childView.setPressed(true);  //设置pressed状态
                } else if (!isPressed) {
                    childView.setPressed(false);
                }
            }
        }
    }

    private void initialize(Context context) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            // A disabled grid returns false and does not take the gesture.
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                pressAt((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releasePressed();
                break;
        }
        // Events are never passed to super, so children get no touch events of their own; clicks
        // come only from pressAt.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePressed();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Cleared before the change, so no child is left pressed on a grid that is being disabled.
        releasePressed();
        super.setEnabled(enabled);
    }

    /**
     * 设置每个子View的点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnClickListener listener) {
        // Applies only to the children present now; children added later get no listener.
        for (int i = 0, size = getChildCount(); i < size; i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }
}
