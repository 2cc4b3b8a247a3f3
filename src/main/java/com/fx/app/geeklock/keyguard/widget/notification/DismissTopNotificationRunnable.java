/*
 * Passes the notification behind the list's first item to NotificationRemover, but only for a
 * message item that holds data.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import com.fx.app.geeklock.notification.NotificationData;
import com.fx.app.geeklock.notification.NotificationRemover;

class DismissTopNotificationRunnable implements Runnable {
    final MessageRecyclerView recyclerView;

    DismissTopNotificationRunnable(MessageRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        // The first item is read when this runs, not when it is posted, so each delayed runnable
        // acts on whatever is on top at that moment.
        NotificationItem item = (NotificationItem) this.recyclerView.getFirstItem();
        if (item instanceof NotificationMessageItem) {
            NotificationData data = ((NotificationMessageItem) item).getNotification();
            if (data != null) {
                NotificationRemover.remove(data);
            }
        }
    }
}
