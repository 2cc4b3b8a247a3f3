/*
 * TextSwitcher that fades between texts using the in and out animations from resources, and skips
 * the switch when the new text equals the one already shown.
 */
package com.fx.app.geeklock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.fx.app.jikem.R;

/**
 * 继承TextSwitcher, 仅仅设置TextView切换时的动画。 在原基础上作了扩展:
 * <ul>
 * <li>当文本相同时不进行切换</li>
 * </ul>
 */
public class FadeTextSwitcher extends TextSwitcher {
	public FadeTextSwitcher(Context context) {
		super(context);
		initAnimations();
	}

	public FadeTextSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}
	
	private void initAnimations(){
		setInAnimation(getContext(), R.anim.stateview_fadein);
		setOutAnimation(getContext(), R.anim.stateview_fadeout);
	}
	
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
	}

	@Override
	public void setText(CharSequence text) {
		// The current child must exist and be a TextView, so children have to be added, for
		// example by a view factory, before the first setText. Equal text returns without
		// animating.
		if(!((TextView)getCurrentView()).getText().equals(text))
			super.setText(text);
	}
}
