package com.fx.base.ui;

import android.app.Fragment;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.fx.base.AndroidVersion;

/**
 * Opens system screens.
 */
public class SettingsLauncher {

	public static void launchHome(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		start(context, intent);
	}

	/**
	 * Notification access: the notification listeners from KitKat on, the accessibility
	 * services before (the services AccessHelper.isAccessEnabled checks).
	 */
	public static void openNotificationSettings(Context context) {
		start(context, new Intent(AndroidVersion.isAtLeastKitKat()
				? Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS : Settings.ACTION_ACCESSIBILITY_SETTINGS));
	}

	/**
	 * The system lock screen is chosen in the security settings.
	 */
	public static void openSystemKeyguardSettings(Context context) {
		start(context, new Intent(Settings.ACTION_SECURITY_SETTINGS));
	}

	public static void openAppDetails(Context context, String packageName) {
		start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + packageName)));
	}

	/**
	 * Drawing over other apps has its own screen from Marshmallow on; before, ROMs keep it in
	 * the app's details.
	 */
	public static void openOverlaySettings(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + context.getPackageName())));
		} else {
			openAppDetails(context, context.getPackageName());
		}
	}

	/**
	 * MIUI's auto-start manager in its Security app; the app's details where there is none.
	 */
	public static void openAutoLaunchSettings(Context context) {
		Intent intent = new Intent();
		intent.setClassName("com.miui.securitycenter",
				"com.miui.permcenter.autostart.AutoStartManagementActivity");
		try {
			start(context, intent);
		} catch (ActivityNotFoundException e) {
			openAppDetails(context, context.getPackageName());
		}
	}

	public static void openUsageStatsSettings(Context context) {
		start(context, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
	}

	/**
	 * Asks the user to activate the app's device admin (LockAdminReceiver), which lockNow needs;
	 * the answer comes back to the fragment's onActivityResult with the request code.
	 */
	public static void openSettingsForResult(Fragment fragment, int requestCode) {
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
				new ComponentName(fragment.getActivity(), LockAdminReceiver.class));
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * NEW_TASK, since the context may be the application's.
	 */
	private static void start(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
