/*
 * Shows one of four Wi-Fi strength icons as the view's background, using the table that init fills
 * from StatusIconView's constructors.
 */
package com.fx.app.geeklock.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fx.app.jikem.R;

/**
 * 无线信号图标
 */
public class WifiView extends StatusIconView {
    private int[] levelIcons;

    public WifiView(Context context) {
        super(context);
    }

    public WifiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WifiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        levelIcons = new int[]{
                R.drawable.ic_keyguard_statusbar_wifi_0,
                R.drawable.ic_keyguard_statusbar_wifi_1,
                R.drawable.ic_keyguard_statusbar_wifi_2,
                R.drawable.ic_keyguard_statusbar_wifi_3,
        };
    }

    public void setSignalLevel(int level) {
        // Caps the level at 3, so 5 shows the level-3 icon. The level indexes levelIcons directly,
        // so it must be at least 0.
        level = Math.min(level, 3);
        //根据level设定图片
        setBackgroundResource(levelIcons[level]);
    }
}
