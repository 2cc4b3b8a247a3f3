/*
 * Write side of AppConfig: each setter turns one named setting into a call to the config's
 * inherited setConfigValue. It looks the entry up by the same preference key that AppConfig
 * registers. Every call passes null as the fourth argument and forwards the caller's callback
 * unchanged. The class keeps no state besides the config it was built with, so it always acts on
 * the AppConfig that created it.
 */
package com.fx.app.geeklock.config;

import android.content.Context;

import com.fx.base.ResultCallback;

public class AppConfigTriggers {

	/**
	 * Set once in the constructor; AppConfig builds its own triggers with itself as this argument.
	 */
	final AppConfig config;
	
	public AppConfigTriggers(AppConfig config) {
		this.config = config;
	}

	// begin applock
	public void setAppLockEnabled(Context context, boolean enabled, ResultCallback callback) {
		// The key string must match one registered in AppConfig.registerItems, because
		// findConfigType looks the entry up by that exact key. The boolean is boxed to Boolean for
		// the call.
		config.setConfigValue(context, config.findConfigType("config_applock_enabled"), enabled, null, callback);
	}
	
	public void setAppLockSecurityType(Context context, String type, ResultCallback callback) {
		// Written under the lock plugin name key, which AppConfig maps to mAppLockSecurityType
		// rather than to a field named after the key.
		config.setConfigValue(context, config.findConfigType("config_applock_lock_plugin_name"), type, null, callback);
	}
	
	public void setAppLockSecurityPattern(Context context, String pattern, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_applock_security_pattern_value"), pattern, null, callback);
	}

	public void setAppLockSecurityPinCode(Context context, String pincode, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_applock_security_pincode_value"), pincode, null, callback);
	}
	// end applock
	
	// begin keyguard triggers
	public void setKeyguardEnabled(Context context, boolean enabled, ResultCallback callback) {
		// The keyguard setters follow the same pattern as the app lock ones, and each key matches
		// a keyguard entry in AppConfig.registerItems.
		config.setConfigValue(context, config.findConfigType("config_keyguard_enabled"), enabled, null, callback);
	}
	
	public void setKeyguardLockPluginName(Context context, String name, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_keyguard_lock_plugin_name"), name, null, callback);
	}
	
	public void setKeyguardSecurityPattern(Context context, String pattern, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_keyguard_security_pattern_value"), pattern, null, callback);
	}

	public void setKeyguardSecurityPinCode(Context context, String pincode, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_keyguard_security_pincode_value"), pincode, null, callback);
	}

	public void setKeyguardDoubleClickLockEnabled(Context context, boolean enabled, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_keyguard_double_click_lock_enabled"), enabled, null, callback);
	}
	
	public void setKeyguardNotificationEnabled(Context context, boolean enabled, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_keyguard_notification_enabled"), enabled, null, callback);
	}
	
	/**
	 * Makes two separate writes, the source first and then the value. The same callback is passed
	 * to both calls, so the pair is not written as one step.
	 */
	public void setKeyguardWallpaper(Context context, int type, String value, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_keyguard_wallpaper_source"), type, null, callback);
		config.setConfigValue(context, config.findConfigType("config_keyguard_wallpaper_value"), value, null, callback);
	}
	
	public void setKeyguardWallpaperSensorEnabled(Context context, boolean enabled, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_keyguard_wallpaper_sensor_enabled"), enabled, null, callback);
	}
	// end keyguard triggers
	
	// begin settings guide view
	public void setSettingGuideMiuiAutoLaunch(Context context, boolean yes, ResultCallback callback) {
		// The guide setters write the yes flag as given; the guide keys are the last three entries
		// in AppConfig.registerItems.
		config.setConfigValue(context, config.findConfigType("config_settings_guide_miui_auto_launch"), yes, null, callback);
	}
	public void setSettingGuideDisableSysKeyguard(Context context, boolean yes, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_settings_guide_disable_sys_keyguard"), yes, null, callback);
	}
	public void setSettingGuideViewLoaded(Context context, boolean yes, ResultCallback callback) {
		config.setConfigValue(context, config.findConfigType("config_settings_guide_view_loaded"), yes, null, callback);
	}
	// end settings guide view
}
