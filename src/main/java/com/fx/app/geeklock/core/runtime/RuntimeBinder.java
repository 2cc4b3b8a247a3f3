/*
 * Binder that RuntimeService.onBind returns. Besides the remote interface, it offers plain Java
 * methods that only callers holding the concrete class can reach; RuntimeConnection uses one of
 * them to register the app-lock watcher for foreground changes.
 */
package com.fx.app.geeklock.core.runtime;

import com.fx.app.geeklock.RuntimeServiceStub;
import com.fx.app.geeklock.monitor.AppChangeCallback;
import com.fx.app.geeklock.monitor.AppMonitor;
import com.fx.app.geeklock.system.AccessHelper;
import com.fx.base.data.ConfigChangeListener;

public class RuntimeBinder extends RuntimeServiceStub {

	final RuntimeService service;

	public RuntimeBinder(RuntimeService service) {
		this.service = service;
	}

	@Override
	public boolean isRunning() {
		// Running is judged only by AccessHelper's access check, not by whether this service is
		// alive.
		return AccessHelper.isAccessEnabled(service.getApplicationContext());
	}

	public void addForegroundListener(ConfigChangeListener listener) {
		// Relies on foregroundWatcher existing. RuntimeService.onCreate creates it before it
		// creates this binder.
		service.foregroundWatcher.registerListener(listener);
	}

	public void watchPackage(String packageName, AppChangeCallback callback) {
		// The callback is keyed by package name in the shared AppMonitor obtained for the
		// service's application context.
		AppMonitor.getInstance(service.getApplicationContext()).addCallback(
				packageName, callback);
	}

	@Override
	public void startRuntime() {
	}

	@Override
	public void stopRuntime() {
	}

	@Override
	public void configure(int role, long folderId, boolean force, float distance, double position, String value) {

	}
}
