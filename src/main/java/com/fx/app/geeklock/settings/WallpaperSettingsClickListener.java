package com.fx.app.geeklock.settings;

import android.view.View;

import com.fx.app.geeklock.helper.IntentUtils;

/**
 * Replaces the main settings with a fresh WallpaperFragment through IntentUtils.replaceFragment.
 * Each tap builds a new instance.
 */
class WallpaperSettingsClickListener implements View.OnClickListener {
    final MainSettingsFragment outerFragment;
    WallpaperSettingsClickListener(MainSettingsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(View v) {
        IntentUtils.replaceFragment(outerFragment,
                new WallpaperFragment());
    }
}
