/*
 * Handles the floating-window row: greys the row out, then opens a settings screen together with
 * the guide that matches it.
 */
package com.fx.app.geeklock.guide;

import android.content.Context;
import android.view.View;

import com.fx.base.RomUtils;
import com.fx.base.ui.SettingsLauncher;

class EnableFloatWindowClickListener implements View.OnClickListener {
    final GuidePermissionsView owner;
    final Context context;

    EnableFloatWindowClickListener(GuidePermissionsView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        owner.disableView(v);
        // When the V5 check passes, this app's details page opens with the older guide; otherwise
        // the overlay settings screen opens with the V6 guide.
        if (RomUtils.isMiuiV5()) {
            SettingsLauncher.openAppDetails(context, context.getPackageName());
            GuideManager.getInstance().showFloatGuide();
        }else {
            SettingsLauncher.openOverlaySettings(context);
            GuideManager.getInstance().showFloatGuideV6();
        }
    }
}
