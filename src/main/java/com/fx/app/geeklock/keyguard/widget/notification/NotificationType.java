/*
 * Item kinds for the message list; None is what out-of-range view types map to.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

public enum NotificationType {
    None(-1),
    Notification(0),
    Weather(1);

    private int value;

    NotificationType(int value) {
        this.value = value;
    }
}
