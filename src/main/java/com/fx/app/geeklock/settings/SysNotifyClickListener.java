/*
 * Opens the notification access settings and shows its guide. Unlike the auto-launch and keyguard
 * listeners it writes no flag, so its notice stays until AccessHelper.isAccessEnabled reports
 * true.
 */
package com.fx.app.geeklock.settings;

import android.content.Context;
import android.view.View;

import com.fx.app.geeklock.guide.GuideManager;
import com.fx.base.ui.SettingsLauncher;

class SysNotifyClickListener implements View.OnClickListener {
    final MainSettingsFragment outerFragment;
    final Context context;
    SysNotifyClickListener(MainSettingsFragment outerFragment, Context context) {
        this.outerFragment = outerFragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SettingsLauncher.openNotificationSettings(context);
        GuideManager.getInstance().showNotifyGuide();
    }
}
