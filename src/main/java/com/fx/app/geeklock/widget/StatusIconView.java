/*
 * Base view that calls the abstract init from every constructor, so subclasses set up their
 * resources in one place.
 */
package com.fx.app.geeklock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态图标基类
 */
public abstract class StatusIconView extends View {
	public StatusIconView(Context context) {
		super(context);
		init(context);
	}

	public StatusIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StatusIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Runs before subclass field initializers, so a subclass field initializer would overwrite
	 * what init set.
	 */
	public abstract void init(Context context);
}
