package com.fx.app.geeklock.monitor;

/**
 * Told by AppMonitor when the watched app is left: from is that app, to the one in front now.
 */
public interface AppChangeCallback {
	void onPackageChanged(AppMonitor monitor, String from, String to);
}
