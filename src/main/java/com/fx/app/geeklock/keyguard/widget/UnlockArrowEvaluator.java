/*
 * FloatEvaluator that also moves and fades UnlockView's arrows each frame as a side effect. Each
 * arrow trails the previous one by arrowGap and travels up to twice arrowDistance. Its alpha rises
 * from 0 to 1 over the first arrowDistance and falls back to 0 over the second.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.animation.FloatEvaluator;

class UnlockArrowEvaluator extends FloatEvaluator {
    final UnlockView unlockView;
    float startOffset;
    float gapOffset;

    UnlockArrowEvaluator(UnlockView unlockView) {
        this.unlockView = unlockView;
        startOffset = unlockView.arrowDistance;
        gapOffset = unlockView.arrowGap;
    }

    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        UnlockArrowView[] arrows = unlockView.arrows;
        float start = startValue.floatValue();
        float end = endValue.floatValue();

        for (int index = 0; index < arrows.length; index++) {
            float current = (end - start) * fraction + start;
            // Example with distance 100, gap 20 and value 130: arrow 0 sits at 130 with alpha
            // (200-130)/100 = 0.7, arrow 1 at 110 with alpha 0.9, and arrow 2 at 90 with alpha
            // 0.9.
            current = Math.max(current - gapOffset * index, 0.0f);
            current = Math.min(startOffset * 2, current);
            arrows[index].setTranslationX(current);
            if (current > startOffset) {
                current = startOffset * 2 - current;
            }
            // Dividing by startOffset requires a non-zero arrowDistance.
            float alpha = current / startOffset;
            arrows[index].setAlpha(alpha);
        }

        // Returns the plain linear interpolation, like FloatEvaluator itself.
        return (endValue.floatValue() - startValue.floatValue()) * fraction + startValue.floatValue();
    }
}
