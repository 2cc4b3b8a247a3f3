/*
 * Handles the application's binding to RuntimeService. It stores the binder on the shared
 * application and publishes it on the event bus, and it rebinds when the connection drops.
 */
package com.fx.app.geeklock.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fx.app.geeklock.RuntimeServiceStub;
import de.greenrobot.event.EventBus;

class AppServiceConnection implements ServiceConnection {
	final GeekLockApplication outer;

	AppServiceConnection(GeekLockApplication application) {
		outer = application;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder service) {
		outer.serviceBinder = RuntimeServiceStub.asInterface(service);
		// Posting it as sticky means subscribers that register after the connection still receive
		// the current binder.
		EventBus.getDefault().postSticky(outer.serviceBinder);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		outer.serviceBinder = null;
		// The old binding is released before bindRuntimeService binds again with this same
		// connection object, so bindings do not pile up.
		outer.unbindService(this);
		outer.bindRuntimeService();
	}
}
