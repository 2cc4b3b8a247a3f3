/*
 * Handles the app lock switch and acts only when the new state differs from the stored setting, so
 * the setChecked calls that put the switch back to match the config pass through without effect.
 * Turning it on when a type is stored asks the config triggers to enable the lock, and the
 * callback checks the switch. The other paths go through the fragment's plugin dialog or
 * validation.
 */
package com.fx.app.geeklock.settings;

import android.text.TextUtils;
import android.widget.CompoundButton;

class AppLockSwitchListener implements CompoundButton.OnCheckedChangeListener {
        final AppLockFragment owner;

        AppLockSwitchListener(AppLockFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked != owner.lockConfig.isAppLockEnabled()) {
                if (isChecked) {
                    // No lock type chosen yet: let the user pick one first
                    if (TextUtils.isEmpty(owner.lockConfig.getAppLockSecurityType())) {
                        buttonView.setChecked(false);
                        owner.showPluginDialog();
                    } else {
                        owner.lockConfig.getTriggers().setAppLockEnabled(owner.getActivity(), true, new AppLockAuthCallback(AppLockSwitchListener.this, buttonView));
                    }
                } else {
                    // Stays on until validation confirms the disabling.
                    buttonView.setChecked(true);
                    owner.launchLockHandler(10001);
                }
            }
        }

    }
