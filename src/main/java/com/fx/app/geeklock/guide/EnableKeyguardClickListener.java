/*
 * Handles the system keyguard row: greys the row out and opens the system lock-screen settings.
 */
package com.fx.app.geeklock.guide;

import android.content.Context;
import android.view.View;

import com.fx.base.RomUtils;
import com.fx.base.ui.SettingsLauncher;

class EnableKeyguardClickListener implements View.OnClickListener {
    final GuidePermissionsView owner;
    final Context context;

    EnableKeyguardClickListener(GuidePermissionsView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        owner.disableView(v);
        SettingsLauncher.openSystemKeyguardSettings(context);
        // The RomUtils V6 check chooses which guide layout is launched after the settings screen.
        if (RomUtils.isMiuiV6()) {
            GuideManager.getInstance().showKeyguardGuideV6();
        }else {
            GuideManager.getInstance().showKeyguardGuide();
        }

    }
}
