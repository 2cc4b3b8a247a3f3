package com.fx.app.geeklock.settings;

import android.view.View;

class ClosePasswordClickListener implements View.OnClickListener {
    final SecureSettingsFragment outerFragment;
    ClosePasswordClickListener(SecureSettingsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(View v) {
        // The tap verifies through REQUEST_SET_PASSWORD, and an OK result then rewrites the
        // keyguard password.
        outerFragment.startPasswordVerify();
    }
}
