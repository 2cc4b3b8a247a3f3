package com.fx.app.geeklock.settings;

import android.content.Context;
import android.view.View;

import com.fx.app.geeklock.system.AccessHelper;
import com.fx.base.ui.SettingsLauncher;

class CreateShortcutClickListener implements View.OnClickListener {
    final MainSettingsFragment outerFragment;
    final Context context;
    CreateShortcutClickListener(MainSettingsFragment outerFragment, Context context) {
        this.outerFragment = outerFragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Without double-click permission, settings open for REQUEST_LOCK_SHORTCUT_PERMISSION and
        // the shortcut follows only on an OK result. With the permission, it is added at once.
        if (!AccessHelper.hasDoubleClickPermission(context)) {
            SettingsLauncher.openSettingsForResult(outerFragment, MainSettingsFragment.REQUEST_LOCK_SHORTCUT_PERMISSION);
        } else {
            outerFragment.addLockShortcut();
        }
    }
}
