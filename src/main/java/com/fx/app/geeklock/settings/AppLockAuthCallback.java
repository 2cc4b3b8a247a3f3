/*
 * Callback that the app lock switch listener passes when enabling the lock; once it gets a result
 * it checks the given switch. The item, result text and attachment it receives are not read.
 */
package com.fx.app.geeklock.settings;

import android.widget.CompoundButton;

import com.fx.base.ConfigItem;
import com.fx.base.ResultCallback;

class AppLockAuthCallback implements ResultCallback {
        final AppLockSwitchListener owner;
        final CompoundButton button;

        AppLockAuthCallback(AppLockSwitchListener owner, CompoundButton button) {
            this.owner = owner;
            this.button=button;
        }

        @Override
        public void onResult(ConfigItem item, String result, Object attach) {
            button.setChecked(true);
        }
    }
