/*
 * Hint for the unlock gesture: three arrow views added as children, plus an animator set whose
 * single value animator runs UnlockArrowEvaluator to slide and fade them. The public
 * distanceAnimator is not started here, so the owner starts and stops the hint.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.fx.app.jikem.R;

/**
 * 解锁提示View
 */
public class UnlockView extends RelativeLayout {

    UnlockArrowView[] arrows;
    int arrowDistance;
    int arrowGap;// 箭头之间的间距
    public AnimatorSet distanceAnimator;
    private ValueAnimator alphaAnimator;

    public UnlockView(Context context) {
        super(context);
        init(context);
    }

    public UnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnlockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        arrows = new UnlockArrowView[3];
        for (int index = 0; index < arrows.length; index++) {
            arrows[index] = new UnlockArrowView(getContext());
            addView(arrows[index]);
            // Half alpha until the evaluator first runs and sets each arrow's own alpha.
            arrows[index].setAlpha(0.5f);
        }
        // The cast truncates the dimension toward zero, while arrowGap uses the rounded pixel
        // size.
        arrowDistance = (int) context.getResources().getDimension(R.dimen.unlock_view_arrow_animation_distance);
        arrowGap = context.getResources().getDimensionPixelSize(R.dimen.unlock_view_arrow_gap);

        distanceAnimator = new AnimatorSet();
        distanceAnimator.setInterpolator(new LinearInterpolator());
        // Animates from 0 to 2*distance + 2*gap, the value at which arrow 2, offset by 2*gap,
        // reaches 2*distance and alpha 0; e.g. distance 100 and gap 20 give 0 to 240. The integer
        // values reach the evaluator as Numbers and are read as floats.
        alphaAnimator = ObjectAnimator.ofObject(new UnlockArrowEvaluator(this), 0, arrowDistance * 2 + arrowGap * 2);
        // 630*3 - 210 gives 1680 ms per run.
        alphaAnimator.setDuration(630 * 3 - 210);
        distanceAnimator.play(alphaAnimator);
    }

}
