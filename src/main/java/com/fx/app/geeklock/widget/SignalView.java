/*
 * Shows one of five signal-strength icons as the view's background. init, called from
 * StatusIconView's constructors, fills the icon table, and setSignalLevel clamps the level and
 * picks the icon at that index.
 */
package com.fx.app.geeklock.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fx.app.jikem.R;

/**
 * 信号强度图标
 */
public class SignalView extends StatusIconView {
    private int[] levelIcons;

    public SignalView(Context context) {
        super(context);
    }

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        levelIcons = new int[]{
                R.drawable.ic_keyguard_statusbar_signal_0,
                R.drawable.ic_keyguard_statusbar_signal_1,
                R.drawable.ic_keyguard_statusbar_signal_2,
                R.drawable.ic_keyguard_statusbar_signal_3,
                R.drawable.ic_keyguard_statusbar_signal_4
        };
    }

    public void setSignalLevel(int level) {
        // Out-of-range levels are clamped, not rejected: 7 shows the level-4 icon and -2 shows the
        // level-0 icon.
        level = Math.min(Math.max(0, level), 4);
        //根据level设定图片
        setBackgroundResource(levelIcons[level]);
    }
}
