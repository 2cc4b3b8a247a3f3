/*
 * Long-lived service that owns the screen on/off receiver and the foreground ConfigManager, and
 * hands out a RuntimeBinder to clients. onCreate builds the receiver, then the watcher, then the
 * binder, which reads the watcher. onDestroy unregisters the receiver. START_STICKY asks the
 * system to recreate the service after its process is killed.
 */
package com.fx.app.geeklock.core.runtime;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.fx.base.data.ConfigManager;

public class RuntimeService extends Service {

	private RuntimeBinder binder;
	private BroadcastReceiver screenReceiver;
	ConfigManager foregroundWatcher;

	private void registerScreenReceiver() {
		// Any earlier receiver is unregistered first, so only one is ever registered.
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}
		screenReceiver = new ScreenStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(screenReceiver, filter);
	}

	public static void startRuntime(Context c) {
		Intent intent = new Intent(c, RuntimeService.class);
		// Sets FLAG_ACTIVITY_NEW_TASK on a service intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null if onBind ran before onCreate had built the binder; otherwise the same
		// RuntimeBinder for every client.
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerScreenReceiver();
		foregroundWatcher = ConfigManager.create(this);
		binder = new RuntimeBinder(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		super.onDestroy();
	}

}
