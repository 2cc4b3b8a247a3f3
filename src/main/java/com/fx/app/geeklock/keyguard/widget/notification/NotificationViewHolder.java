/*
 * View holder for a notification message: it finds its title, time, content and icon views once,
 * then fills them from the item's NotificationData on each bind.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx.app.geeklock.helper.TimeFormatter;
import com.fx.app.geeklock.notification.NotificationData;
import com.fx.app.geeklock.notification.NotificationIconLoader;
import com.fx.app.geeklock.widget.recyclerview.Item;
import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.jikem.R;

public class NotificationViewHolder extends ItemViewHolder {
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private ImageView iconView;

    public NotificationViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.titleView = (TextView) this.itemView.findViewById(R.id.keyguard_message_title);
        this.timeView = (TextView) this.itemView.findViewById(R.id.keyguard_message_time);
        this.contentView = (TextView) this.itemView.findViewById(R.id.keyguard_message_content);
        this.iconView = (ImageView) this.itemView.findViewById(R.id.keyguard_message_icon);
    }

    @Override
    public void bind(Item item) {
        super.bind(item);
        // Only message items may reach this holder, since MessageAdapter creates it just for the
        // Notification view type.
        NotificationMessageItem messageItem = (NotificationMessageItem) item;
        NotificationData data = messageItem.getNotification();
        // With null data, the views keep whatever the previously bound item left in them.
        if (data != null) {
            this.titleView.setText(data.title);
            this.contentView.setText(data.content);
            // Shown relative to now; the list's time-tick handler rebinds rows every minute to
            // keep it current.
            this.timeView.setText(TimeFormatter.formatTimeDistance(this.getContext(), data.getTime()));
            // Loaded during bind on the calling thread, as loadIcon returns the bitmap directly.
            this.iconView.setImageBitmap(NotificationIconLoader.loadIcon(this.getContext(), data));
        }

    }
}
