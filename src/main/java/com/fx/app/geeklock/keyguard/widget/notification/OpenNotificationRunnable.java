/*
 * Launches the wrapped notification's pending intent; a right swipe on a message item passes it to
 * dismissKeyguard.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import com.fx.base.ui.IntentLauncher;

class OpenNotificationRunnable implements Runnable {
    final NotificationMessageItem item;

    OpenNotificationRunnable(NotificationMessageItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        IntentLauncher.launch(this.item.notification.pendingIntent);
    }
}
