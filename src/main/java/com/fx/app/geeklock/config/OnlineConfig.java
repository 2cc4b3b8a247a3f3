/*
 * Keeps server-provided settings both as a JSON string in their own preferences file and as an
 * OnlineSettings object parsed from it. load reads the stored JSON and parses it through
 * setOnlineSettingsJson. In the runtime process only, it also schedules an alarm whose trigger
 * calls fetchOnlineSettings. That fetch sends the current version and hands the reply to
 * OnlineConfigFetchCallback, which saves newer settings through OnlineConfigTriggers.
 * isInBlackList and getOnlineSettings read the parsed object.
 */
package com.fx.app.geeklock.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fx.alarm.AlarmScheduler;
import com.fx.alarm.AlarmTask;
import com.fx.alarm.TaskListener;
import com.fx.app.geeklock.config.model.OnlineSettings;
import com.fx.app.geeklock.core.GeekLockApplication;
import com.fx.base.ConfigField;
import com.fx.base.ConfigItem;
import com.fx.base.ResultCallback;
import com.fx.base.ui.JsonUtils;
import com.fx.http.HttpClientProvider;

import java.util.HashMap;

public class OnlineConfig extends ConfigItem implements TaskListener, ResultCallback {

	private static final String ALARM_TASK_ONLINE_CONFIG_RELOAD = "ALARM_TASK_ONLINE_CONFIG_RELOAD";
	private static final String ALARM_TASK_ONLINE_CONFIG_RELOAD_ONLINE = "ALARM_TASK_ONLINE_CONFIG_RELOAD_ONLINE";
	/**
	 * 1000 * 60 * 60 milliseconds, so the fetch is scheduled one hour after load.
	 */
	private static final int ALARM_TASK_ONLINE_CONFIG_RELOAD_INTERVAL = 1000 * 60 * 60;
	
	private static OnlineConfig sConfig;
	
	private OnlineConfigTriggers mTriggers = new OnlineConfigTriggers(this);
	private String mOnlineSettingsJson;
	/**
	 * Package-private so OnlineConfigTriggers can set the parsed object directly.
	 * setOnlineSettingsJson keeps it in step with mOnlineSettingsJson.
	 */
	OnlineSettings mOnlineSettings;
	
	public static synchronized OnlineConfig getInstance() {
		if (sConfig == null) {
			sConfig = new OnlineConfig();
		}
		return sConfig;
	}
	
	private OnlineConfig() {}
	
	@Override
	protected void registerItems(HashMap<String, ConfigField> fields) {
		// Unlike AppConfig's entries, this one also names the setter and getter. The setter is the
		// method that re-parses the JSON into mOnlineSettings.
		fields.put("online_config", new ConfigField("mOnlineSettingsJson", "setOnlineSettingsJson", "getOnlineSettingsJson", String.class));
	}

	@Override
	protected void onConfigItemChanged(ConfigField field, String action) {
	}

	@Override
	public void onResult(ConfigItem item, String name, Object value) {
	}

	public boolean isInBlackList(String pkgName) {
		// A missing object, black list or app list means no package is listed. Matching is an
		// exact package name comparison, and TextUtils.equals also treats two nulls as equal.
		if (mOnlineSettings == null || mOnlineSettings.blackList == null 
				|| mOnlineSettings.blackList.apps == null) {
			return false;
		}
		for (OnlineSettings.App app: mOnlineSettings.blackList.apps) {
			if (TextUtils.equals(pkgName, app.packageName)) {
				return true;
			}
		}
		return false;
	}
	
	private OnlineSettings makeOnlineSettings(String json) {
		// A null or empty string gives the default settings without parsing. This is the first-run
		// case, because load reads the key with "" as its default.
		return TextUtils.isEmpty(json) ? OnlineSettings.getDefault() : JsonUtils.fromJson(json, OnlineSettings.class);
	}
	
	public OnlineConfigTriggers getTriggers() {
		return mTriggers;
	}
	
	public void load(Context context) {
		this.context = context;
		SharedPreferences prefs = getPreferences(context);
		mOnlineSettingsJson = prefs.getString("online_config", "");
		setOnlineSettingsJson(mOnlineSettingsJson);
		registerConfig(this);
		// Only the runtime process schedules the online fetch; other processes only read the
		// stored settings.
		if (GeekLockApplication.getInstance().isRuntimeProcess()) {
			AlarmScheduler.getInstance().scheduleAfter(ALARM_TASK_ONLINE_CONFIG_RELOAD_ONLINE,
					this, ALARM_TASK_ONLINE_CONFIG_RELOAD_INTERVAL);
		}
	}
	
	public OnlineSettings getOnlineSettings() {
		// A missing object, or one with either list missing, is replaced by the defaults before it
		// is returned.
		if (mOnlineSettings == null || mOnlineSettings.whiteList == null || mOnlineSettings.blackList == null) {
			mOnlineSettings = OnlineSettings.getDefault();
		}
		return mOnlineSettings;
	}
	
	public void fetchOnlineSettings() {
		// The version sent as parameter v comes from this snapshot. The same snapshot goes to the
		// callback, so the reply is compared against the version that was requested.
		final OnlineSettings settings = getOnlineSettings();
		HttpClientProvider.newRequest()
				.url("http://config.example/api/settings")
				.addParam("v", settings.version + "")
				.build().enqueue(new OnlineConfigFetchCallback(this, settings));
	}
	
	@Override
	public void onTrigger(AlarmTask task, Intent intent) {
		// Only the alarm name scheduled in load starts a fetch; other task names are ignored.
		if (ALARM_TASK_ONLINE_CONFIG_RELOAD_ONLINE.equals(task.name)) {
			fetchOnlineSettings();
		}
	}
	
	@Override
	public SharedPreferences getPreferences(Context context) {
		//Note that use MODE_MULTI_PROCESS for different process. 
		return context.getSharedPreferences("online_config", Context.MODE_MULTI_PROCESS);
	}

	public String getOnlineSettingsJson() {
		return mOnlineSettingsJson;
	}

	public void setOnlineSettingsJson(String configJson) {
		mOnlineSettingsJson = configJson;
		mOnlineSettings = makeOnlineSettings(mOnlineSettingsJson);
	}
}
