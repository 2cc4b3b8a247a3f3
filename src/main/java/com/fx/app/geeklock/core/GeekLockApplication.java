/*
 * Application entry point that runs in the ":runtime" process and in every other process of the
 * app, and splits start-up by which one it is in. onCreate first records the process kind, then
 * runs the shared initialisers. In the runtime process it then loads online config and builds
 * RuntimeController; in any other process it starts and binds RuntimeService. The service binder
 * arrives later through AppServiceConnection, which writes serviceBinder directly. showKeyguard
 * reads the same process flag to either call the controller or send a broadcast.
 */
package com.fx.app.geeklock.core;

import android.content.Intent;
import android.content.ServiceConnection;

import com.fx.alarm.AlarmScheduler;
import com.fx.analytics.AnalyticsInitializer;
import com.fx.app.geeklock.IRuntimeService;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.config.OnlineConfig;
import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.core.runtime.RuntimeService;
import com.fx.app.geeklock.guide.GuideManager;
import com.fx.app.geeklock.init.DatabaseInitializer;
import com.fx.app.geeklock.keyguard.widget.crossview.CrossPosition;
import com.fx.app.geeklock.plugins.locker.PluginRegistry;
import com.fx.app.geeklock.system.AccessHelper;
import com.fx.app.geeklock.wallpaper.WallpaperLoader;
import com.fx.base.CrashHandler;
import com.fx.base.ShareApplication;
import com.fx.base.ui.ProcessNameHelper;
import com.fx.base.ui.UiInitializer;
import com.fx.http.HttpClientProvider;

public class GeekLockApplication extends ShareApplication {
	
	/**
	 * A single connection object is created with the field. Every bind uses it, and so does
	 * AppServiceConnection's unbind and rebind.
	 */
	private ServiceConnection connection = new AppServiceConnection(this);
	private static GeekLockApplication instance;

	public static GeekLockApplication getInstance() {
		return instance;
	}
	
	/**
	 * Null until AppServiceConnection connects, and null again after a disconnect until the rebind
	 * completes.
	 */
	IRuntimeService serviceBinder;
	private boolean runtimeProcess;
	
	/**
	 * Sets runtimeProcess as a side effect. isRuntimeProcess and showKeyguard read that field, so
	 * their answers depend on onCreate having called this. A process name ending in ":runtime"
	 * gives true; the bare package name gives false.
	 */
	private boolean checkRuntimeProcess() {
		String processName = ProcessNameHelper.getProcessName(this);
		runtimeProcess = processName.endsWith(":runtime");
		return runtimeProcess;
	}
	
	private void startRuntimeService() {
		RuntimeService.startRuntime(this);
		bindRuntimeService();
	}
	
	final void bindRuntimeService() {
        Intent intent = new Intent();
		intent.setClassName(getPackageName(), RuntimeService.class.getName());
		bindService(intent, connection, BIND_AUTO_CREATE);
	}
	
	public void showKeyguard(CrossPosition screen) {
		if (runtimeProcess) {
			RuntimeController.getInstance().showKeyguard(screen);
		} else {
			// Outside the runtime process the request is handed over by broadcast
			Intent intent = new Intent("geeklock.action.keyguard.start");
			// Only the ordinal is put in the extra. RuntimeReceiver turns it back into a position
			// with CrossPosition.fromIndex, using 0 if the extra is missing. Because the broadcast
			// is sticky, it stays available to receivers that register later.
			intent.putExtra("key_keyguard_screen", screen.ordinal());
			sendStickyBroadcast(intent);
		}
	}
	
	public IRuntimeService getServiceBinder() {
		return serviceBinder;
	}

	public boolean isRuntimeProcess() {
		return runtimeProcess;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		instance = this;
		// Must run before the process branch below, which reads runtimeProcess.
		checkRuntimeProcess();
		AlarmScheduler.init(this);

		DatabaseInitializer.initialize(this);
		AppConfig.getInstance().load(this);
		HttpClientProvider.setContext(this);

		UiInitializer.initialize(this);
		WallpaperLoader.init(this);
		PluginRegistry.init(this);
		if (runtimeProcess) {
			OnlineConfig.getInstance().load(this);
			AnalyticsInitializer.initialize(this);
			RuntimeController.init(this);
			AccessHelper.disableSystemKeyguard(this);
			com.umeng.update.c.b(this);
			CrashHandler.install(this, null);
		} else {
			startRuntimeService();
			GuideManager.create(this);
		}
		com.umeng.a.b_2.c(this);
	}
	
	@Override
	public void onLowMemory() {
		// The config cache is dropped before the callback is passed on to the superclass.
		AppConfig.getInstance().clearCache();
		super.onLowMemory();
	}
}
