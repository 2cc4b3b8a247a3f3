/*
 * Turns a change of the double click lock switch into a config update once the permission check
 * passes. The request code comes from MainSettingsFragment, so that fragment handles the return
 * from the settings screen. The listener holds the fragment, the context and the config given at
 * construction.
 */
package com.fx.app.geeklock.settings;

import android.content.Context;
import android.widget.CompoundButton;

import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.system.AccessHelper;
import com.fx.base.ui.SettingsLauncher;

class DoubleClickLockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MainSettingsFragment fragment;
    final Context context;
    final AppConfig config;

    DoubleClickLockSwitchListener(MainSettingsFragment fragment, Context context, AppConfig config) {
        this.fragment = fragment;
        this.context = context;
        this.config = config;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without the permission, revert the switch and ask the user to grant it first
        if (!AccessHelper.hasDoubleClickPermission(context)) {
            buttonView.setChecked(false);
            SettingsLauncher.openSettingsForResult(fragment, MainSettingsFragment.REQUEST_DOUBLE_CLICK_LOCK_PERMISSION);
        } else {
            config.getTriggers().setKeyguardDoubleClickLockEnabled(context, isChecked, null);
        }
    }

}
