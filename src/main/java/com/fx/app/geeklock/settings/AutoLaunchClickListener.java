/*
 * Marks the MIUI auto-launch guide as used, then opens the auto-launch settings and shows its
 * guide. The flag is written first, so the fragment's auto-launch notice is hidden on its next
 * refresh.
 */
package com.fx.app.geeklock.settings;

import android.content.Context;
import android.view.View;

import com.fx.app.geeklock.guide.GuideManager;
import com.fx.base.ui.SettingsLauncher;

class AutoLaunchClickListener implements View.OnClickListener {
    final MainSettingsFragment outerFragment;
    final Context context;
    AutoLaunchClickListener(MainSettingsFragment outerFragment, Context context) {
        this.outerFragment = outerFragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        outerFragment.settingsConfig.getTriggers().setSettingGuideMiuiAutoLaunch(context, true, null);
        SettingsLauncher.openAutoLaunchSettings(context);
        GuideManager.getInstance().showAutoLaunchGuide();
    }
}
