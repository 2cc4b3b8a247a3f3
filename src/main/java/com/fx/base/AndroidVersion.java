/*
 * Static checks of the running API level, for choosing between older and newer platform calls.
 */
package com.fx.base;

import android.os.Build;

public class AndroidVersion {

	public static boolean isAtLeastLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isAtLeastKitKat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
}
