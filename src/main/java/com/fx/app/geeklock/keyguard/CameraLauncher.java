package com.fx.app.geeklock.keyguard;

import android.content.Context;
import android.content.pm.ResolveInfo;

import com.fx.app.geeklock.helper.IntentUtils;

public class CameraLauncher {
	/**
	 * Null means the camera did not start.
	 */
	public static ResolveInfo launchCamera(Context context) {
		return IntentUtils.launchCamera(context);
	}
}
