/*
 * Opens the notification app selector. The fragment's activity is looked up at click time, not
 * captured when the listener is built.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

import com.fx.app.geeklock.selector.AppSelectorManager;

class NotificationAppClickListener implements View.OnClickListener {
    final MainSettingsFragment outerFragment;
    NotificationAppClickListener(MainSettingsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(View v) {
        AppSelectorManager.getInstance()
                .openNotificationSelector(outerFragment.getActivity());
    }
}
