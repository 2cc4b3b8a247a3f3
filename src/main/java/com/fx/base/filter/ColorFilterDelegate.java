package com.fx.base.filter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Darkens an ImageView by laying black over its image, as opaque as the level.
 */
public class ColorFilterDelegate implements ColorFilterTarget {

    private final ImageView view;

    public ColorFilterDelegate(ImageView view) {
        this.view = view;
    }

    /**
     * The level is a drag distance in screens (KeyguardView) or a fixed 0.4 (the blurred mask);
     * 1 and above give black.
     */
    @Override
    public void setColorFilter(float level) {
        int alpha = (int) (Math.min(level, 1f) * 255);
        view.setColorFilter(Color.argb(alpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
    }
}
