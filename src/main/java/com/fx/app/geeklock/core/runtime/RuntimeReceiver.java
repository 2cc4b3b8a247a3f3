/*
 * Broadcast entry point that dispatches on the action string. It handles config updates, keyguard
 * show requests, alarms, and reloads of the app-lock and notification app lists. A config change
 * carries the config key in "key_config_type" and the new value in an extra named by that same
 * key.
 */
package com.fx.app.geeklock.core.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fx.alarm.AlarmScheduler;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.keyguard.widget.crossview.CrossPosition;
import com.fx.app.geeklock.notification.filter.NotificationFilter;
import com.fx.base.ConfigType;

public class RuntimeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("geeklock.action.config.changed".equals(action)) {
			AppConfig config = AppConfig.getInstance();
			String keyConfig = intent.getStringExtra("key_config_type");
			// An unknown key gives null, and the broadcast is then ignored.
			ConfigType configType = config.findConfigType(keyConfig);
			if (configType != null) {
				// The extra under the config key holds the value in the config's own type
				Object newValue = null;
				// A missing extra falls back to false, 0, 0f or null. A value type outside these
				// four leaves newValue null, and that null is still applied. For example, a
				// Boolean config key "k" sent with extra k=true yields Boolean.TRUE.
				if (configType.valueType == Boolean.class) {
					newValue = intent.getBooleanExtra(keyConfig, false);
				} else if (configType.valueType == Integer.class) {
					newValue = intent.getIntExtra(keyConfig, 0);
				} else if (configType.valueType == Float.class) {
					newValue = intent.getFloatExtra(keyConfig, 0);
				} else if (configType.valueType == String.class) {
					newValue = intent.getStringExtra(keyConfig);
				}
				config.setConfigValue(configType, newValue, config, null);
			}
		} else if ("geeklock.action.keyguard.start".equals(action)) {
			// Reverses the ordinal sent by GeekLockApplication.showKeyguard; a missing extra means
			// index 0. This relies on RuntimeController.init having run in this process, since
			// getInstance returns null before that.
			CrossPosition screen = CrossPosition.fromIndex(intent
					.getIntExtra("key_keyguard_screen", 0));
			RuntimeController.getInstance().showKeyguard(screen);
		} else if ("geeklock.action.task.alarm".equals(action)) {
			AlarmScheduler.getInstance().onAlarm(intent);
		} else if ("geeklock.action.applock.appsChanged".equals(action)) {
			RuntimeController.getInstance().checkApplock();
		} else if ("geeklock.action.notification.appsChanged".equals(action)) {
			NotificationFilter.getInstance(context).reloadWhiteList();
		}
	}

}
