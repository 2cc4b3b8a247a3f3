/*
 * Reports whether the screen is on: isInteractive from Lollipop on, the deprecated isScreenOn
 * before.
 */
package com.fx.base.ui;

import android.content.Context;
import android.os.PowerManager;

import com.fx.base.AndroidVersion;

public class ScreenStateHelper {

	/**
	 * Covers the isScreenOn call, reached only below Lollipop.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isScreenOn(Context context) {
		PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return AndroidVersion.isAtLeastLollipop() ? manager.isInteractive() : manager.isScreenOn();
	}
}
