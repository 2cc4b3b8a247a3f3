/*
 * ImageView that serves as KeyguardView's background mask. Its level-based setColorFilter is
 * forwarded to a ColorFilterDelegate that every constructor builds on this view, so the delegate
 * exists before any call. KeyguardView drives the mask's alpha, and WallpaperApplyTask puts the
 * blurred wallpaper into it with level 0.4.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fx.base.filter.ColorFilterDelegate;
import com.fx.base.filter.ColorFilterTarget;

/**
 * KeyguardView的背景蒙板
 */
public class KeyguardMaskView extends ImageView implements ColorFilterTarget {

    private ColorFilterTarget colorFilter;

    public KeyguardMaskView(Context context) {
        super(context);
        initColorFilter();
    }

    public KeyguardMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColorFilter();
    }

    public KeyguardMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColorFilter();
    }

    private void initColorFilter() {
        colorFilter = new ColorFilterDelegate(this);
    }

    @Override
    public void setColorFilter(float level) {
        colorFilter.setColorFilter(level);
    }

}
