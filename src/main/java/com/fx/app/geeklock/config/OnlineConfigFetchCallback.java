/*
 * Handles the settings server's reply. Only a status of 1 with a non-null result whose version is
 * strictly greater than the requested snapshot's is saved, so a stored version 3 against a reply
 * of version 3 changes nothing.
 */
package com.fx.app.geeklock.config;

import com.squareup.okhttp.Response;
import com.fx.app.geeklock.config.model.OnlineSettings;
import com.fx.http.JsonCallback;
import com.fx.http.model.HttpResult;

class OnlineConfigFetchCallback extends JsonCallback<OnlineSettings> {

	final OnlineConfig config;
	final OnlineSettings settings;
	
	OnlineConfigFetchCallback(OnlineConfig config, OnlineSettings settings) {
		this.config = config;
		this.settings = settings;
	}
	
	@Override
	public void onSuccess(Response response,
			HttpResult<OnlineSettings> result) {
		if (result != null && result.status == 1 && result.result != null) {
			OnlineSettings newSettings = result.result;
			if (newSettings.version > settings.version) {
				OnlineConfig.getInstance().getTriggers()
					.saveOnlineSettings(config.getContext(), newSettings, null);
			}
		}
	}
}
