package com.fx.base;

import android.os.Build;

/**
 * Xiaomi and MIUI checks. The MIUI version ("V5", "V6", ...) is the system property
 * ro.miui.ui.version.name, empty on other ROMs.
 */
public class RomUtils {

	public static boolean isXiaomi() {
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static boolean isMiuiV5() {
		return "V5".equals(getMiuiVersion());
	}

	public static boolean isMiuiV6() {
		return "V6".equals(getMiuiVersion());
	}

	/**
	 * android.os.SystemProperties is hidden from apps, so it is called through reflection.
	 */
	private static String getMiuiVersion() {
		try {
			Class<?> properties = Class.forName("android.os.SystemProperties");
			return (String) properties.getMethod("get", String.class, String.class)
					.invoke(null, "ro.miui.ui.version.name", "");
		} catch (ReflectiveOperationException e) {
			return "";
		}
	}
}
