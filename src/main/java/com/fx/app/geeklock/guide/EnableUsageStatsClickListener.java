/*
 * Handles the usage-stats row, which gets this listener only on Lollipop or later. It disables the
 * row, opens the usage-stats settings and launches the matching guide.
 */
package com.fx.app.geeklock.guide;

import android.content.Context;
import android.view.View;

import com.fx.base.ui.SettingsLauncher;

class EnableUsageStatsClickListener implements View.OnClickListener {
    final GuidePermissionsView owner;
    final Context context;

    EnableUsageStatsClickListener(GuidePermissionsView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        owner.disableView(v);
        SettingsLauncher.openUsageStatsSettings(context);
        GuideManager.getInstance().showUsageStatsGuide();
    }
}
