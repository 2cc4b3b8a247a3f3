/*
 * Marks the system keyguard guide as used before opening the system keyguard settings, which hides
 * the fragment's notice on its next refresh. The guide shown depends on whether the ROM is MIUI
 * V6.
 */
package com.fx.app.geeklock.settings;

import android.content.Context;
import android.view.View;

import com.fx.app.geeklock.guide.GuideManager;
import com.fx.base.RomUtils;
import com.fx.base.ui.SettingsLauncher;

class SysKeyguardClickListener implements View.OnClickListener {
    final MainSettingsFragment outerFragment;
    final Context context;
    SysKeyguardClickListener(MainSettingsFragment outerFragment, Context context) {
        this.outerFragment = outerFragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        outerFragment.settingsConfig.getTriggers().setSettingGuideDisableSysKeyguard(context, true, null);
        SettingsLauncher.openSystemKeyguardSettings(context);
        if (RomUtils.isMiuiV6()) {
            GuideManager.getInstance().showKeyguardGuideV6();
        } else {
            GuideManager.getInstance().showKeyguardGuide();
        }
    }
}
