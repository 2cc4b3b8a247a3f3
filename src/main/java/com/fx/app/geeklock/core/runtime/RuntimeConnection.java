/*
 * Connection that RuntimeController uses for its own binding to RuntimeService. On connect it
 * stores the binder and subscribes the app-lock watcher to foreground changes; on disconnect it
 * clears the binder.
 */
package com.fx.app.geeklock.core.runtime;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class RuntimeConnection implements ServiceConnection {
	
	final RuntimeController owner;
	
	RuntimeConnection(RuntimeController controller) {
		owner = controller;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder service) {
		// The cast needs the local RuntimeBinder object itself, which the system hands over
		// directly only when the service runs in the caller's process.
		owner.runtimeBinder = (RuntimeBinder) service;
		owner.runtimeBinder.addForegroundListener(owner.appLockWatcher);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		owner.runtimeBinder = null;
	}
}
