/*
 * Saves new online settings. The parsed object is set on the config first, then serialized to
 * JSON, with a null result stored as an empty string, and written under the online_config key.
 */
package com.fx.app.geeklock.config;

import android.content.Context;

import com.fx.app.geeklock.config.model.OnlineSettings;
import com.fx.base.ResultCallback;
import com.fx.base.ui.JsonUtils;

public class OnlineConfigTriggers {

	final OnlineConfig config;
	
	public OnlineConfigTriggers(OnlineConfig config) {
		this.config = config;
	}
	
	public void saveOnlineSettings(Context context, OnlineSettings settings, ResultCallback callback) {
		config.mOnlineSettings = settings;
		String json = JsonUtils.toJson(settings);
		String jsonValue = json == null ? "" : json;
		config.setConfigValue(context, config.findConfigType("online_config"), jsonValue, null, callback);
	}
}
