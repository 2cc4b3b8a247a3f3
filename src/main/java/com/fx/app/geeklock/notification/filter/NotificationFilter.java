/*
 * Process-wide gate that decides which notifications pass, built once from the white-list store,
 * the black-list store and the online config. List edits go to the store picked by filter type,
 * while shouldNotify checks both black lists before it checks the white list.
 */
package com.fx.app.geeklock.notification.filter;

import android.content.Context;

import com.fx.app.geeklock.config.OnlineConfig;
import com.fx.app.geeklock.notification.NotificationData;

public class NotificationFilter {
    private static NotificationFilter instance = null;

    private Context context;

    private OnlineConfig onlineConfig;

    private WhiteListStore whiteList;
    private BlackListStore blackList;


    private NotificationFilter(Context mContext) {
        this.context = mContext;

        onlineConfig = OnlineConfig.getInstance();
        whiteList = new WhiteListStore(mContext);
        blackList = new BlackListStore(mContext);
    }

    // 0 selects the white list, any other type the black list
    private RuleStore storeFor(int filterType) {
        return filterType == 0 ? whiteList : blackList;
    }

    /**
     * The context passed on any call after the first is ignored.
     */
    public static synchronized NotificationFilter getInstance(Context mContext) {
        if (instance == null)
            instance = new NotificationFilter(mContext);

        return instance;
    }

    public boolean isListed(int filterType, String packageName) {
        return storeFor(filterType).contains(packageName);
    }

    public boolean shouldNotify(NotificationData notificationData, boolean report) {
        // Invalid data is rejected before its package name is read.
        if (!notificationData.isValid())
            return false;

        String packageName = notificationData.getPackageName();
        // Black lists win, so a package on both lists is blocked; otherwise the white list
        // decides, and an empty white list lets every package through.
        if (blackList.contains(packageName)
                || onlineConfig.isInBlackList(packageName))
            return false;

        return whiteList.contains(packageName);
    }

    public void reloadWhiteList() {
        whiteList.reload();
    }

    public void addToList(int filterType, String packageName) {
        storeFor(filterType).add(packageName);
    }

    public void removeFromList(int filterType, String packageName) {
        storeFor(filterType).remove(packageName);
    }
}
