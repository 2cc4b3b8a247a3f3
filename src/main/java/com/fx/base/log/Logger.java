/*
 * Writes a message to the Android debug log under tag Logger.
 */
package com.fx.base.log;

import android.util.Log;

public class Logger {

	public static void log(String message) {
		Log.d("Logger", message);
	}
}
