/*
 * Connects the app selector to the notification filter for one list type: 0 for the white list,
 * any other value for the black list. onAppAdded marks an app as selected when its package is
 * already on that list, and onAppSelected writes the user's choice into the list and broadcasts a
 * change. isSelected answers per package. The constructor loads the online config so that
 * isSelected can consult its black list.
 */
package com.fx.app.geeklock.notification.filter;

import android.content.Context;
import android.content.Intent;

import com.fx.app.geeklock.config.OnlineConfig;
import com.fx.app.geeklock.selector.AppSelectionListener;
import com.fx.app.geeklock.selector.AppSelectorCallback;
import com.fx.app.geeklock.selector.InstallAppInfo;

public class AppNotificationFilter implements AppSelectorCallback, AppSelectionListener {
    private Context context;

    private int filterType;

    private NotificationFilter notificationFilter;

    private OnlineConfig onlineConfig;

    public AppNotificationFilter(Context context, int filterType) {
        this.context = context;
        this.filterType = filterType;

        this.notificationFilter = NotificationFilter.getInstance(context);
        this.onlineConfig = OnlineConfig.getInstance();
        onlineConfig.load(this.context);
    }

    @Override
    public void onAppAdded(InstallAppInfo appInfo) {
        appInfo.selected = notificationFilter.isListed(filterType, appInfo.packageName);
    }

    @Override
    public void onAppSelected(InstallAppInfo appInfo) {
        if (appInfo.selected)
            notificationFilter.addToList(filterType, appInfo.packageName);
        else
            notificationFilter.removeFromList(filterType, appInfo.packageName);
        // The lock screen's process reloads its own white list (RuntimeReceiver).
        Intent intent = new Intent("geeklock.action.notification.appsChanged");
        // setPackage limits delivery of the broadcast to this app's own components.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * True only for the white-list type, and only for packages that are neither this app nor on
     * the online black list.
     */
    @Override
    public boolean isSelected(String packageName) {
        // filter type 0 is the white list
        return filterType == 0
                && !context.getPackageName().equals(packageName)
                && !onlineConfig.isInBlackList(packageName);
    }
}
