package com.fx.app.geeklock.monitor;

import android.content.Context;

import com.fx.base.app.AppInfo;
import com.fx.base.data.ConfigChangeListener;
import com.fx.base.data.ConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches apps by package name and tells each one's callback when that app is left. It takes the
 * foreground changes from the process's ConfigManager, listening only while it watches an app;
 * the calls come on the main thread.
 */
public class AppMonitor implements ConfigChangeListener {

	private static AppMonitor instance;

	private final Map<String, AppChangeCallback> callbacks = new HashMap<>();
	private ConfigManager manager;

	public static synchronized AppMonitor getInstance(Context context) {
		if (instance == null) {
			instance = new AppMonitor();
		}
		return instance;
	}

	/**
	 * A later callback for the same package replaces the earlier one.
	 */
	public void addCallback(String packageName, AppChangeCallback callback) {
		callbacks.put(packageName, callback);
		ConfigManager current = ConfigManager.getInstance();
		if (manager != current) {
			stopListening();
			manager = current;
		}
		manager.registerListener(this);
	}

	/**
	 * Forgets every watched app.
	 */
	public void stop() {
		callbacks.clear();
		stopListening();
	}

	private void stopListening() {
		if (manager != null) {
			manager.unregisterListener(this);
		}
		manager = null;
	}

	@Override
	public void onForegroundChanged(AppInfo current, AppInfo previous) {
		if (previous != null) {
			AppChangeCallback callback = callbacks.get(previous.packageName);
			if (callback != null) {
				callback.onPackageChanged(this, previous.packageName, current.packageName);
			}
		}
	}
}
