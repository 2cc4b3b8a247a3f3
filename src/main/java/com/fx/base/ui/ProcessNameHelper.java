package com.fx.base.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessNameHelper {

	/**
	 * The name of the process this runs in, e.g. "com.fx.app.jikem:runtime", from the running
	 * processes; the package name (the main process) if this one is not listed.
	 */
	public static String getProcessName(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			int pid = Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return context.getPackageName();
	}
}
