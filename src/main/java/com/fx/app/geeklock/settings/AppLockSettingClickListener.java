/*
 * Settings click handler tied to one MainSettingsFragment; every click creates a new
 * AppLockFragment and hands the pair to IntentUtils.replaceFragment, keeping no state.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

import com.fx.app.geeklock.helper.IntentUtils;

class AppLockSettingClickListener implements View.OnClickListener {
    final MainSettingsFragment fragment;

    AppLockSettingClickListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Swaps this settings screen for the app lock screen.
     */
    @Override
    public void onClick(View v) {
        IntentUtils.replaceFragment(fragment, new AppLockFragment());
    }

}
