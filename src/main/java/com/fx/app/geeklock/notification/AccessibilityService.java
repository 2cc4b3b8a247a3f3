package com.fx.app.geeklock.notification;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.view.accessibility.AccessibilityEvent;

/**
 * The counterpart of NotificationService before KitKat: hears notifications as accessibility
 * events and hands them to NotificationCenter. These events tell of no removal, so an app's
 * newer notification replaces its older one (the app is the key).
 */
public class AccessibilityService extends android.accessibilityservice.AccessibilityService {
    private static boolean connected;

    public static boolean isEnabled() {
        return connected;
    }

    @Override
    protected void onServiceConnected() {
        connected = true;
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        setServiceInfo(info);
    }

    @Override
    public void onDestroy() {
        connected = false;
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
                && event.getParcelableData() instanceof Notification) {
            Notification notification = (Notification) event.getParcelableData();
            String packageName = String.valueOf(event.getPackageName());
            NotificationCenter.getInstance().post(
                    new NotificationData(packageName, packageName, System.currentTimeMillis(),
                            notification));
        }
    }

    @Override
    public void onInterrupt() {
        // It gives no feedback, so there is nothing to stop.
    }
}
