/*
 * When a lock plugin exists, remembers "PinCode" and asks for verification first; the fragment's
 * result handler then starts PIN setup. With no plugin, setup starts directly.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

class SecurePinCodeClickListener implements View.OnClickListener {
    final SecureSettingsFragment outerFragment;
    SecurePinCodeClickListener(SecureSettingsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(View v) {
        if (outerFragment.currentPlugin != null) {
            outerFragment.pendingLockType = "PinCode";
            outerFragment.openLockHandler(SecureSettingsFragment.REQUEST_START_VERIFY);
        } else {
            outerFragment.startLockHandler("PinCode");
        }
    }
}
