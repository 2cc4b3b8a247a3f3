/*
 * Sends the user to the screen where the float window permission is granted. On MIUI V5 that is
 * this app's details page; elsewhere it is the overlay settings. Each path is followed by its own
 * guide.
 */
package com.fx.app.geeklock.settings;

import android.content.Context;
import android.view.View;

import com.fx.app.geeklock.guide.GuideManager;
import com.fx.base.RomUtils;
import com.fx.base.ui.SettingsLauncher;

class FloatWindowClickListener implements View.OnClickListener {
    final MainSettingsFragment outerFragment;
    final Context context;
    FloatWindowClickListener(MainSettingsFragment outerFragment, Context context) {
        this.outerFragment = outerFragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // No flag is written here, so the notice stays until the live permission check in the
        // fragment passes.
        if (RomUtils.isMiuiV5()) {
            SettingsLauncher.openAppDetails(context, context.getPackageName());
            GuideManager.getInstance().showFloatGuide();
        } else {
            SettingsLauncher.openOverlaySettings(context);
            GuideManager.getInstance().showFloatGuideV6();
        }
    }
}
