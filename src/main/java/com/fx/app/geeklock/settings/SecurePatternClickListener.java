/*
 * When a lock plugin exists, remembers "Pattern" and asks for verification first; the fragment's
 * result handler then starts pattern setup. With no plugin, setup starts directly.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

class SecurePatternClickListener implements View.OnClickListener {
    final SecureSettingsFragment outerFragment;

    SecurePatternClickListener(SecureSettingsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(View v) {
        if (outerFragment.currentPlugin != null) {
            outerFragment.pendingLockType = "Pattern";
            outerFragment.openLockHandler(SecureSettingsFragment.REQUEST_START_VERIFY);
        } else {
            outerFragment.startLockHandler("Pattern");
        }
    }
}
