/*
 * On click, opens the system usage stats settings from the stored context and then asks
 * GuideManager to show its usage stats guide; the fragment field is not read.
 */
package com.fx.app.geeklock.settings;

import android.content.Context;
import android.view.View;

import com.fx.app.geeklock.guide.GuideManager;
import com.fx.base.ui.SettingsLauncher;

class UsageStatsClickListener implements View.OnClickListener {
    final MainSettingsFragment fragment;
    final Context context;

    UsageStatsClickListener(MainSettingsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SettingsLauncher.openUsageStatsSettings(context);
        GuideManager.getInstance().showUsageStatsGuide();
    }

}
