/*
 * Replaces the main settings with a fresh SecureSettingsFragment through
 * IntentUtils.replaceFragment. Each tap builds a new instance.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

import com.fx.app.geeklock.helper.IntentUtils;

class SecureClickListener implements View.OnClickListener {
    final MainSettingsFragment outerFragment;
    SecureClickListener(MainSettingsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(View v) {
        IntentUtils.replaceFragment(outerFragment,
                new SecureSettingsFragment());
    }
}
