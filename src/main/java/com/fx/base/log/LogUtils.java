package com.fx.base.log;

import android.util.Log;

public class LogUtils {

	/**
	 * Logs a message with the source it came from and its line there.
	 */
	public static void log(int source, int line, String message) {
		Log.d("LogUtils", "[" + source + ":" + line + "] " + message);
	}
}
