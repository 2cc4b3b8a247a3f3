/*
 * TextView that applies the typeface from FontCache.getNormalFont in every constructor, so each
 * instance shows that font whether it is built in code or inflated from a layout.
 */
package com.fx.app.geeklock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fx.app.geeklock.system.FontCache;

/**
 * NormalTextView
 * <p>设置锁屏的统一字体；
 */
public class NormalTextView extends TextView{
	public NormalTextView(Context context) {
		super(context);
		applyFont(context);
	}

	public NormalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context);
	}

	public NormalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(context);
	}
	
	private void applyFont(Context context){
		setTypeface(FontCache.getNormalFont(context));
	}

}
