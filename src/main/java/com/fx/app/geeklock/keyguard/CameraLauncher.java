package com.fx.app.geeklock.keyguard;

import android.content.Context;
import android.content.pm.ResolveInfo;

import com.fx.app.geeklock.helper.IntentUtils;

public class CameraLauncher {
	/**
	 * Also starts the camera; null means it did not start.
	 */
	public static ResolveInfo resolveCameraActivity(Context paramContext) {
		return IntentUtils.launchCamera(paramContext);
	}
}
