/*
 * Callback registered by RuntimeController.watchApp. When the watched app changes to any package
 * other than this app, it stops the monitor and shows the keyguard at the central position.
 */
package com.fx.app.geeklock.core.runtime;

import android.content.Context;

import com.fx.app.geeklock.keyguard.widget.crossview.CrossPosition;
import com.fx.app.geeklock.monitor.AppChangeMonitorListener;
import com.fx.app.geeklock.monitor.AppMonitor;

class PackageWatcher extends AppChangeMonitorListener {

	final RuntimeController owner;
	final Context context;

	PackageWatcher(RuntimeController controller, Context c) {
		owner = controller;
		context = c;
	}

	@Override
	public void onPackageChanged(AppMonitor monitor, String from, String to) {
		// A change to this app's own package is ignored, so the monitor keeps watching. Any other
		// target package triggers only once, because the monitor is stopped before the keyguard is
		// shown.
		if (!context.getPackageName().equals(to)) {
			monitor.stop();
			owner.showKeyguard(CrossPosition.CENTRAL);
		}
	}
}
