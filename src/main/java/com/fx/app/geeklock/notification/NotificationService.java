package com.fx.app.geeklock.notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Hears the device's notifications (KitKat and later, once notification access is granted) and
 * hands them to NotificationCenter.
 */
public class NotificationService extends NotificationListenerService {
    static NotificationService connected;

    public static boolean isEnabled() {
        return connected != null;
    }

    @Override
    public void onListenerConnected() {
        connected = this;
        List<StatusBarNotification> active = new ArrayList<>(Arrays.asList(getActiveNotifications()));
        Collections.sort(active, new Comparator<StatusBarNotification>() {
            @Override
            public int compare(StatusBarNotification a, StatusBarNotification b) {
                return Long.compare(a.getPostTime(), b.getPostTime());
            }
        });
        List<NotificationData> notifications = new ArrayList<>();
        for (StatusBarNotification sbn : active) {
            notifications.add(new NotificationData(sbn));
        }
        NotificationCenter.getInstance().setConnected(true, notifications);
    }

    @Override
    public void onListenerDisconnected() {
        connected = null;
        NotificationCenter.getInstance().setConnected(false, new ArrayList<NotificationData>());
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotificationCenter.getInstance().post(new NotificationData(sbn));
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        NotificationCenter.getInstance().remove(new NotificationData(sbn));
    }
}
