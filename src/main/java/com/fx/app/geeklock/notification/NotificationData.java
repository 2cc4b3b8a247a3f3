package com.fx.app.geeklock.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

/**
 * What the lock screen keeps of one notification: its app, key, title, text, post time and the
 * intent that opens it.
 */
public class NotificationData {
    public final String packageName;
    public final String key;
    public final CharSequence title;
    public final CharSequence content;
    public final long postTime;
    public final PendingIntent pendingIntent;

    public NotificationData(StatusBarNotification sbn) {
        this(sbn.getPackageName(), sbn.getKey(), sbn.getPostTime(), sbn.getNotification());
    }

    /**
     * Title and text come from the extras; before KitKat there are none, and the ticker text
     * stands for both.
     */
    NotificationData(String packageName, String key, long postTime, Notification notification) {
        this.packageName = packageName;
        this.key = key;
        this.postTime = postTime;
        this.pendingIntent = notification.contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            this.content = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        } else {
            this.title = notification.tickerText;
            this.content = notification.tickerText;
        }
    }

    /**
     * Valid when it names its app and has a title or a text to show.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(packageName)
                && !(TextUtils.isEmpty(title) && TextUtils.isEmpty(content));
    }

    /**
     * The same notification, possibly in another version: same key.
     */
    public boolean isSameAs(NotificationData other) {
        return other != null && key.equals(other.key);
    }

    public long getTime() {
        return postTime;
    }

    public String getPackageName() {
        return packageName;
    }
}
