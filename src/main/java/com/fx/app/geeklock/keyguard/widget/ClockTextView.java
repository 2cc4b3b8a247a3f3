/*
 * TextView that applies the clock typeface from FontCache in every constructor. The font is
 * therefore set whether the view is built in code or inflated from XML, with or without a style.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fx.app.geeklock.system.FontCache;

public class ClockTextView extends TextView {
    
    public ClockTextView(Context context) {
        super(context);
        applyTypeface(context);
    }
    
    public ClockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }
    
    public ClockTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }
    
    private void applyTypeface(Context context) {
        setTypeface(FontCache.getClockFont(context));
    }
    
}
