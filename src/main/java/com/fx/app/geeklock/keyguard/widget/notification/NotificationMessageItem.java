/*
 * List item wrapping one NotificationData: a right swipe dismisses the keyguard and opens the
 * notification, a left swipe only removes it, and both report that the item may go.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.notification.NotificationData;
import com.fx.app.geeklock.notification.NotificationRemover;

public class NotificationMessageItem extends NotificationItem {
    /**
     * Read directly by OpenNotificationRunnable to get the pending intent.
     */
    NotificationData notification;

    public NotificationMessageItem(NotificationData data) {
        this.notification = data;
    }

    @Override
    public NotificationType getType() {
        return NotificationType.Notification;
    }

    @Override
    public boolean onSwipedRight() {
        // Starts dismissing the keyguard with a runnable that opens
        // the notification, then removes the notification.
        if (this.notification != null) {
            RuntimeController.getInstance().dismissKeyguard(false,
                    new OpenNotificationRunnable(this));
        }

        NotificationRemover.remove(this.notification);
        return true;
    }

    @Override
    public boolean onSwipedLeft() {
        // Removes the notification, and always allows removal.
        NotificationRemover.remove(this.notification);
        return true;
    }

    public NotificationData getNotification() {
        return this.notification;
    }
}
