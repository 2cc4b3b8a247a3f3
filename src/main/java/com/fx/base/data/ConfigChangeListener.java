package com.fx.base.data;

import com.fx.base.app.AppInfo;

/**
 * Told by ConfigManager when another app comes to the front.
 */
public interface ConfigChangeListener {

	/**
	 * current is the app that came to the front, previous the one that was left (null on the
	 * first report).
	 */
	void onForegroundChanged(AppInfo current, AppInfo previous);
}
