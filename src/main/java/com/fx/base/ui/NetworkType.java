package com.fx.base.ui;

/**
 * The network a signal event is about.
 */
public enum NetworkType {
	Wifi
}
