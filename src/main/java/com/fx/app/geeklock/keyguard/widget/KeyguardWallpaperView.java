/*
 * Parallax wallpaper image for the keyguard that also accepts a level-based color filter,
 * forwarded to a ColorFilterDelegate created in every constructor. KeyguardView sets that level
 * from the drag distance, switches its sensor from config, and pauses or resumes it by pager
 * position.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fx.app.geeklock.widget.ParallaxImageView;
import com.fx.base.filter.ColorFilterDelegate;
import com.fx.base.filter.ColorFilterTarget;

/**
 * 锁屏壁纸视图，支持颜色滤镜
 */
public class KeyguardWallpaperView extends ParallaxImageView implements ColorFilterTarget {

    private ColorFilterTarget colorFilter;

    public KeyguardWallpaperView(Context context) {
        super(context);
        initColorFilter();
    }

    public KeyguardWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColorFilter();
    }

    public KeyguardWallpaperView(Context context, AttributeSet attrs, int defStyle) {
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
