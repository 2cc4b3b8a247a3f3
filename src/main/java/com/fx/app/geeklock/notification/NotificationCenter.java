package com.fx.app.geeklock.notification;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the device's current notifications, by key and oldest first, as the notification services
 * hand them in, and tells its listeners about those that NotificationController lets through.
 * All work runs on the main thread, after the call that asked for it, so a listener may change
 * its list while the change is handed out.
 */
public class NotificationCenter {
    public static final int REASON_POSTED = 1;
    public static final int REASON_UPDATED = 2;
    public static final int REASON_RESTORED = 3;
    public static final int REASON_REMOVED = 4;

    private static NotificationCenter instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NotificationListener> listeners = new CopyOnWriteArrayList<>();
    private final LinkedHashMap<String, NotificationData> notifications = new LinkedHashMap<>();

    public static synchronized NotificationCenter getInstance() {
        if (instance == null) {
            instance = new NotificationCenter();
        }
        return instance;
    }

    public void addListener(NotificationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NotificationListener listener) {
        listeners.remove(listener);
    }

    /**
     * A new notification is told with reason 1, a new version of a known one with reason 2; it
     * moves to the end, as the newest.
     */
    void post(final NotificationData data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int reason = notifications.remove(data.key) == null ? REASON_POSTED : REASON_UPDATED;
                notifications.put(data.key, data);
                if (NotificationController.getInstance().allows(data)) {
                    notifyChanged(data, reason, true);
                }
            }
        });
    }

    void remove(final NotificationData data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                NotificationData removed = notifications.remove(data.key);
                if (removed != null) {
                    notifyChanged(removed, REASON_REMOVED, false);
                }
            }
        });
    }

    void removeAll() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<NotificationData> removed = new ArrayList<>(notifications.values());
                notifications.clear();
                for (NotificationData data : removed) {
                    notifyChanged(data, REASON_REMOVED, false);
                }
            }
        });
    }

    /**
     * Hands every known notification that is let through on again with reason 3, oldest first.
     */
    void restore() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<NotificationData> allowed = new ArrayList<>();
                for (NotificationData data : notifications.values()) {
                    if (NotificationController.getInstance().allows(data)) {
                        allowed.add(data);
                    }
                }
                for (int i = 0; i < allowed.size(); i++) {
                    notifyChanged(allowed.get(i), REASON_RESTORED, i == allowed.size() - 1);
                }
            }
        });
    }

    /**
     * On connecting, the notifications already posted (oldest first) replace the known ones and
     * are handed on; on disconnecting, they are all forgotten.
     */
    void setConnected(final boolean connected, final List<NotificationData> active) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifications.clear();
                for (NotificationData data : active) {
                    notifications.put(data.key, data);
                }
                for (NotificationListener listener : listeners) {
                    listener.onConnectionChanged(NotificationCenter.this, connected);
                }
            }
        });
        if (connected) {
            restore();
        }
    }

    private void notifyChanged(NotificationData data, int reason, boolean isTopItem) {
        for (NotificationListener listener : listeners) {
            listener.onNotificationChanged(this, data, reason, isTopItem);
        }
    }
}
