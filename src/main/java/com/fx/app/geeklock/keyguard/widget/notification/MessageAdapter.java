/*
 * Creates view holders for the message list by turning the view type back into a NotificationType,
 * with its own holder and layout for notifications and for weather.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import android.view.ViewGroup;

import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.geeklock.widget.recyclerview.ViewHolderFactory;
import com.fx.app.jikem.R;

public class MessageAdapter extends ViewHolderFactory {
    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        NotificationType type = NotificationItem.fromViewType(viewType);
        ItemViewHolder viewHolder = null;
        // Any other type, such as None for a view type past the known range, leaves the holder
        // null.
        switch (type) {
            case Notification:
                viewHolder = new NotificationViewHolder(parent, R.layout.view_recycler_view_notification);
                break;
            case Weather:
                viewHolder = new WeatherViewHolder(parent, R.layout.view_recycler_view_tips_weather);
                break;
        }

        return viewHolder;
    }
}
