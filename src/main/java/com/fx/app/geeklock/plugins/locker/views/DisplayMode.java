/*
 * Pattern display modes; PatternAccessView sets Correct or Wrong after each entry.
 */
package com.fx.app.geeklock.plugins.locker.views;

/**
 * 图案的显示模式
 */
public enum DisplayMode {
	Correct,
    Animate,
    Wrong;
}
