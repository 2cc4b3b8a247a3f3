package com.fx.base.ui;

import android.app.PendingIntent;
import android.util.Log;

public class IntentLauncher {

	/**
	 * Sends the PendingIntent. One that was cancelled meanwhile is logged and skipped; a
	 * notification without one has nothing to launch.
	 */
	public static void launch(PendingIntent intent) {
		if (intent == null) {
			return;
		}
		try {
			intent.send();
		} catch (PendingIntent.CanceledException e) {
			Log.w("IntentLauncher", "PendingIntent was cancelled: " + intent);
		}
	}
}
