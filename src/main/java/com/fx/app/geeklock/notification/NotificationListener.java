package com.fx.app.geeklock.notification;

/**
 * Told by NotificationCenter about the notifications it lets through.
 */
public interface NotificationListener {
    /**
     * reason: 1 posted, 2 an update of a listed notification, 3 one already posted that is
     * handed on again (on connecting and when the keyguard shows), 4 removed. isTopItem is true
     * when data is the newest of the notifications let through.
     */
    void onNotificationChanged(NotificationCenter center, NotificationData data, int reason, boolean isTopItem);

    /**
     * connected is false when the notification service has gone; its notifications are gone with
     * it.
     */
    void onConnectionChanged(NotificationCenter center, boolean connected);
}
