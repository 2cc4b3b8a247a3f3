/*
 * Drawing state of one pattern cell: the update listeners animate its scale and position, and it
 * holds the animator that is running.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.animation.ValueAnimator;

/**
 * 每个小圆点的状态
 * 
 */
public class CellState {
	public float scale;
	public float baseScale = 1.0f;
	public float baseOffset = 0.0f;
	public float targetScale = 1.0f;
	public ValueAnimator animator;
	public float x = Float.MIN_VALUE;
	public float y = Float.MIN_VALUE;
}
