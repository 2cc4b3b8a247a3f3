/*
 * Holds the app's lock screen, app lock and setup guide settings as one shared object backed by
 * SharedPreferences. load reads every value from preferences, falling back to literals or string
 * resources, and then registers the object with the ConfigItem base. registerItems maps each
 * preference key to the field name and type it stores. The writes shown here go through
 * AppConfigTriggers, which calls the inherited setConfigValue, and onResult turns a reported
 * change into a broadcast to this app only. The getters just return the fields, so they show the
 * field initial values until load has run.
 */
package com.fx.app.geeklock.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.fx.app.jikem.R;
import com.fx.base.ConfigField;
import com.fx.base.ConfigItem;
import com.fx.base.ResultCallback;

import java.util.HashMap;

public class AppConfig extends ConfigItem implements ResultCallback {

	/**
	 * Created lazily by getInstance; one instance is shared by the whole process.
	 */
	private static AppConfig sConfig;

	/**
	 * These initial values only last until load runs, and for most keys load uses its own
	 * defaults: mAppLockEnabled starts false here but reads as true from load when its key is
	 * absent.
	 */
	private int mKeyguardWallpaperSource = 0;
	private String mKeyguardWallpaperValue = "";
	private boolean mKeyguardWallpaperSensorEnabled = true;
	private String mKeyguardLockPluginName = "";
	private String mKeyguardSecurityPatternValue = "";
	private String mKeyguardSecurityPinCodeValue = "";
	private boolean mKeyguardDoubleClickLockEnabled = true;
	private boolean mKeyguardEnabled = true;
	private boolean mKeyguardNotificationEnabled = true;
	private boolean mSettingGuideDisableSysKeyguard = false;
	private boolean mSettingGuideMIUIAutoLaunch = false;
	private boolean mSettingGuideViewLoaded = false;
	private boolean mAppLockEnabled = false;
	private String mAppLockSecurityType = "None";
	private String mAppLockSecurityPatternValue = "";
	private String mAppLockSecurityPinCodeValue = "";
	/**
	 * Built during field initialization and given this instance, so the triggers always write
	 * through this same config object.
	 */
	private AppConfigTriggers mTriggers = new AppConfigTriggers(this);
	
	private SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener;
	
	/**
	 * synchronized makes the null check and the creation one step, so two threads calling at once
	 * still get a single instance.
	 */
	public static synchronized AppConfig getInstance() {
		if (sConfig == null) {
			sConfig = new AppConfig();
		}
		return sConfig;
	}
	
	private AppConfig() {}
	
	@Override
	protected void registerItems(HashMap<String, ConfigField> items) {
		// Each entry maps a preference key to the field name and value class the ConfigItem base
		// works with. This key holds mAppLockSecurityType. These keys are the ones
		// AppConfigTriggers passes to findConfigType.
		items.put("config_applock_lock_plugin_name", new ConfigField("mAppLockSecurityType", String.class));
		items.put("config_applock_security_pattern_value", new ConfigField("mAppLockSecurityPatternValue", String.class));
		items.put("config_applock_security_pincode_value", new ConfigField("mAppLockSecurityPinCodeValue", String.class));
		items.put("config_applock_enabled", new ConfigField("mAppLockEnabled", Boolean.class));
		items.put("config_keyguard_enabled", new ConfigField("mKeyguardEnabled", Boolean.class));
		items.put("config_keyguard_lock_plugin_name", new ConfigField("mKeyguardLockPluginName", String.class));
		items.put("config_keyguard_security_pattern_value", new ConfigField("mKeyguardSecurityPatternValue", String.class));
		items.put("config_keyguard_security_pincode_value", new ConfigField("mKeyguardSecurityPinCodeValue", String.class));
		items.put("config_keyguard_double_click_lock_enabled", new ConfigField("mKeyguardDoubleClickLockEnabled", Boolean.class));
		items.put("config_keyguard_notification_enabled", new ConfigField("mKeyguardNotificationEnabled", Boolean.class));
		items.put("config_keyguard_wallpaper_source", new ConfigField("mKeyguardWallpaperSource", Integer.class));
		items.put("config_keyguard_wallpaper_value", new ConfigField("mKeyguardWallpaperValue", String.class));
		items.put("config_keyguard_wallpaper_sensor_enabled", new ConfigField("mKeyguardWallpaperSensorEnabled", Boolean.class));
		items.put("config_settings_guide_disable_sys_keyguard", new ConfigField("mSettingGuideDisableSysKeyguard", Boolean.class));
		items.put("config_settings_guide_miui_auto_launch", new ConfigField("mSettingGuideMIUIAutoLaunch", Boolean.class));
		items.put("config_settings_guide_view_loaded", new ConfigField("mSettingGuideViewLoaded", Boolean.class));
	}
	
	@Override
	protected void onConfigItemChanged(ConfigField field, String name) {
	}
	
	@Override
	public void onResult(ConfigItem item, String name, Object value) {
		// Builds one broadcast per changed value. The key goes in key_config_type, and the value
		// is stored as an extra under the key itself: name "config_keyguard_enabled" with value
		// false adds that boolean extra.
		Intent intent = new Intent("geeklock.action.config.changed");
		// Setting the package limits delivery to this app. It uses getContext, and load is what
		// stores the context.
		intent.setPackage(getContext().getPackageName());
		intent.putExtra("config_type", "type_appconfig");
		intent.putExtra("key_config_type", name);
		// Only Boolean, Integer, Float and String values are copied. Any other type, or null,
		// still sends the broadcast, just without a value extra.
		if (value instanceof Boolean) {
			intent.putExtra(name, (Boolean) value);
		} else if (value instanceof Integer) {
			intent.putExtra(name, (Integer) value);
		} else if (value instanceof Float) {
			intent.putExtra(name, (Float) value);
		} else if (value instanceof String) {
			intent.putExtra(name, (String) value);
		}
		getContext().sendBroadcast(intent);
	}
	
	public void load(Context context) {
		// Stored first, so the inherited context is set before registration and before any later
		// getContext call such as the one in onResult.
		this.context = context;
		Resources resources = context.getResources();
		SharedPreferences prefs = getPreferences(context);
		// The keyguard plugin name, pattern and PIN fall back to string resources when their keys
		// are absent, so their defaults can differ between resource configurations.
		mKeyguardLockPluginName = prefs.getString(
				"config_keyguard_lock_plugin_name", resources.getString(R.string.config_keyguard_security_lock_type));
		mKeyguardSecurityPatternValue = prefs.getString(
				"config_keyguard_security_pattern_value", resources.getString(R.string.config_keyguard_security_pattern_value));
		mKeyguardSecurityPinCodeValue = prefs.getString(
				"config_keyguard_security_pincode_value", resources.getString(R.string.config_keyguard_security_pincode_value));
		mKeyguardDoubleClickLockEnabled = prefs.getBoolean("config_keyguard_double_click_lock_enabled", true);
		mKeyguardEnabled = prefs.getBoolean("config_keyguard_enabled", true);
		mKeyguardNotificationEnabled = prefs.getBoolean("config_keyguard_notification_enabled", true);
		// Wallpaper source and value fall back to the field's current value: 0 and the empty
		// string on the first load, or whatever an earlier load read.
		mKeyguardWallpaperSource = prefs.getInt("config_keyguard_wallpaper_source", 
				mKeyguardWallpaperSource);
		mKeyguardWallpaperValue = prefs.getString("config_keyguard_wallpaper_value", mKeyguardWallpaperValue);
		mKeyguardWallpaperSensorEnabled = prefs.getBoolean("config_keyguard_wallpaper_sensor_enabled", true);
		mSettingGuideDisableSysKeyguard = prefs.getBoolean("config_settings_guide_disable_sys_keyguard", false);
		mSettingGuideMIUIAutoLaunch = prefs.getBoolean("config_settings_guide_miui_auto_launch", false);
		mSettingGuideViewLoaded = prefs.getBoolean("config_settings_guide_view_loaded", false);
		// When their keys are absent, app lock reads as enabled and its pattern as empty, while
		// its type and PIN come from resources.
		mAppLockEnabled = prefs.getBoolean("config_applock_enabled", true);
		mAppLockSecurityType = prefs.getString("config_applock_lock_plugin_name", resources.getString(R.string.config_applock_security_lock_type));
		mAppLockSecurityPatternValue = prefs.getString("config_applock_security_pattern_value", "");
		mAppLockSecurityPinCodeValue = prefs.getString("config_applock_security_pincode_value", resources.getString(R.string.config_applock_security_pincode_value));
		// Registration comes last, once every field holds its loaded value; this object is what
		// gets registered.
		registerConfig(this);
	}
	
	public AppConfigTriggers getTriggers() {
		return mTriggers;
	}
	
	public boolean isAppLockEnabled() {
		return mAppLockEnabled;
	}
	
	public String getAppLockSecurityType() {
		return mAppLockSecurityType;
	}
	
	public String getAppLockSecurityPatternValue() {
		return mAppLockSecurityPatternValue;
	}
	
	public String getAppLockSecurityPinCodeValue() {
		return mAppLockSecurityPinCodeValue;
	}

	public String getKeyguardLockPluginName() {
		return mKeyguardLockPluginName;
	}

	public String getKeyguardSecurityPatternValue() {
		return mKeyguardSecurityPatternValue;
	}

	public String getKeyguardSecurityPinCodeValue() {
		return mKeyguardSecurityPinCodeValue;
	}

	public boolean isKeyguardDoubleClickLockEnabled() {
		return mKeyguardDoubleClickLockEnabled;
	}

	public boolean isKeyguardEnabled() {
		return mKeyguardEnabled;
	}

	public boolean isKeyguardNotificationEnabled() {
		return mKeyguardNotificationEnabled;
	}
	
	public int getKeyguardWallpaperSource() {
		return mKeyguardWallpaperSource;
	}

	public String getKeyguardWallpaperValue() {
		return mKeyguardWallpaperValue;
	}
	
	public boolean isKeyguardWallpaperSensorEnabled() {
		return mKeyguardWallpaperSensorEnabled;
	}

	public boolean isSettingGuideDisableSysKeyguard() {
		return mSettingGuideDisableSysKeyguard;
	}

	public boolean isSettingGuideMIUIAutoLaunch() {
		return mSettingGuideMIUIAutoLaunch;
	}

	public boolean isSettingGuideViewLoaded() {
		return mSettingGuideViewLoaded;
	}
}
