package com.fx.base.data;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fx.app.geeklock.system.AccessHelper;
import com.fx.base.AndroidVersion;
import com.fx.base.app.AppInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches which app is in front, for the runtime process: while it has listeners it looks every
 * half second, on the main thread, and tells them of each change there. From Lollipop on the
 * answer comes from the usage statistics (with usage access only), the latest app moved to the
 * front in the last ten seconds; before, from the running tasks.
 */
public class ConfigManager implements Runnable {

	private static final long INTERVAL = 500;
	private static final long WINDOW = 10 * 1000;

	private static ConfigManager instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<ConfigChangeListener> listeners = new CopyOnWriteArrayList<>();
	private AppInfo foreground;

	private ConfigManager(Context context) {
		this.context = context;
	}

	/**
	 * The process's manager from now on; getInstance returns it.
	 */
	public static synchronized ConfigManager create(Context context) {
		instance = new ConfigManager(context);
		return instance;
	}

	public static synchronized ConfigManager getInstance() {
		return instance;
	}

	public void registerListener(ConfigChangeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
			if (listeners.size() == 1) {
				handler.post(this);
			}
		}
	}

	/**
	 * The looking stops with the last listener.
	 */
	public void unregisterListener(ConfigChangeListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty()) {
			handler.removeCallbacks(this);
		}
	}

	@Override
	public void run() {
		String packageName = queryForeground();
		if (packageName != null && (foreground == null || !packageName.equals(foreground.packageName))) {
			AppInfo previous = foreground;
			foreground = new AppInfo(packageName);
			for (ConfigChangeListener listener : listeners) {
				listener.onForegroundChanged(foreground, previous);
			}
		}
		if (!listeners.isEmpty()) {
			handler.postDelayed(this, INTERVAL);
		}
	}

	private String queryForeground() {
		if (!AndroidVersion.isAtLeastLollipop()) {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
			return tasks.isEmpty() ? null : tasks.get(0).topActivity.getPackageName();
		}
		if (!AccessHelper.hasUsageStatsPermission(context)) {
			return null;
		}
		UsageStatsManager usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		long now = System.currentTimeMillis();
		UsageEvents events = usageStats.queryEvents(now - WINDOW, now);
		UsageEvents.Event event = new UsageEvents.Event();
		String packageName = null;
		while (events.hasNextEvent()) {
			events.getNextEvent(event);
			if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
				packageName = event.getPackageName();
			}
		}
		return packageName;
	}
}
