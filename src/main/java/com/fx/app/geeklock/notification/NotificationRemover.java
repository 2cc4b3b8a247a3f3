package com.fx.app.geeklock.notification;

/**
 * Cancels notifications through the connected NotificationService, and drops them from
 * NotificationCenter at once, without waiting for the system to report them removed.
 */
public class NotificationRemover {

    public static void remove(NotificationData data) {
        if (NotificationService.connected != null) {
            NotificationService.connected.cancelNotification(data.key);
        }
        NotificationCenter.getInstance().remove(data);
    }

    public static void removeAll() {
        if (NotificationService.connected != null) {
            NotificationService.connected.cancelAllNotifications();
        }
        NotificationCenter.getInstance().removeAll();
    }
}
