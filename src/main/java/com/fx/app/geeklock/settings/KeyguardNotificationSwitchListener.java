/*
 * Mirrors a settings switch into the keyguard notification flag of AppConfig's triggers, using the
 * Context given at construction. Both on and off are passed through unchanged as isChecked, always
 * with null as the third argument, and all three references stay fixed for the listener's
 * lifetime.
 */
package com.fx.app.geeklock.settings;

import android.content.Context;
import android.widget.CompoundButton;

import com.fx.app.geeklock.config.AppConfig;

class KeyguardNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
        final MainSettingsFragment fragment;
        final AppConfig config;
        final Context context;

        KeyguardNotificationSwitchListener(MainSettingsFragment fragment, AppConfig config, Context context) {
            this.fragment = fragment;
            this.config = config;
            this.context = context;
        }

        /**
         * The state is written straight to the triggers, with no permission check.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            config.getTriggers().setKeyguardNotificationEnabled(context, isChecked, null);
        }

    }
