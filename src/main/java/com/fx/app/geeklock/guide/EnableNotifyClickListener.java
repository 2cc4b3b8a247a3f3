/*
 * Handles the notification row: disables the row and dims it to half alpha, opens the notification
 * settings, then launches the notification guide through GuideManager.
 */
package com.fx.app.geeklock.guide;

import android.content.Context;
import android.view.View;

import com.fx.base.ui.SettingsLauncher;

class EnableNotifyClickListener implements View.OnClickListener {
    final GuidePermissionsView owner;
    final Context context;

    EnableNotifyClickListener(GuidePermissionsView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        owner.disableView(v);
        SettingsLauncher.openNotificationSettings(context);
        GuideManager.getInstance().showNotifyGuide();
    }
}
