package com.fx.app.geeklock.settings;

import android.view.View;

class ClosePasswordClickListener implements View.OnClickListener {
    final SecureSettingsFragment outerFragment;
    ClosePasswordClickListener(SecureSettingsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(View v) {
        // The tap verifies through REQUEST_CLOSE_PASSWORD, and an OK result then clears the
        // keyguard password.
        outerFragment.startPasswordVerify();
    }
}
