package com.fx.base;

import android.content.Context;
import android.util.Log;

import com.fx.base.ui.ProcessNameHelper;

/**
 * Logs an uncaught exception with the process it happened in, then hands it on to the handler
 * that was the default before, which ends the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private final String processName;
	private final Object extra;
	private final Thread.UncaughtExceptionHandler previous;

	private CrashHandler(String processName, Object extra, Thread.UncaughtExceptionHandler previous) {
		this.processName = processName;
		this.extra = extra;
		this.previous = previous;
	}

	/**
	 * @param extra logged with each crash when not null
	 */
	public static void install(Context context, Object extra) {
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(
				ProcessNameHelper.getProcessName(context), extra,
				Thread.getDefaultUncaughtExceptionHandler()));
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "Crash in " + processName + " on thread " + thread.getName()
				+ (extra != null ? " (" + extra + ")" : ""), ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
