package com.fx.base.ui;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * Turns the screen off through the device admin (LockAdminReceiver), which the user has to
 * activate first.
 */
public class ScreenHelper {

	/**
	 * Double-tap locking goes through lockNow, which needs the app's device admin to be active.
	 */
	public static boolean hasDoubleClickPermission(Context context) {
		DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		return manager.isAdminActive(new ComponentName(context, LockAdminReceiver.class));
	}

	/**
	 * Does nothing while the device admin is not active.
	 */
	public static void lockScreen(Context context) {
		if (hasDoubleClickPermission(context)) {
			DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
			manager.lockNow();
		}
	}
}
