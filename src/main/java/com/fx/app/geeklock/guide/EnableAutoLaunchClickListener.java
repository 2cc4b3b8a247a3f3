/*
 * Handles the auto-launch row: greys the row out, opens the auto-launch settings, then launches
 * the matching guide screen through GuideManager.
 */
package com.fx.app.geeklock.guide;

import android.content.Context;
import android.view.View;

import com.fx.base.ui.SettingsLauncher;

class EnableAutoLaunchClickListener implements View.OnClickListener {
    final GuidePermissionsView owner;
    final Context context;

    EnableAutoLaunchClickListener(GuidePermissionsView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        owner.disableView(v);
        SettingsLauncher.openAutoLaunchSettings(context);
        GuideManager.getInstance().showAutoLaunchGuide();
    }
}
