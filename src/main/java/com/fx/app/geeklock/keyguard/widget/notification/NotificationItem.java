/*
 * Base for message list items: each type becomes a RecyclerView view type offset by 100000, items
 * are not sticky by default, and either swipe permits removal unless overridden.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import com.fx.app.geeklock.widget.recyclerview.Item;

public abstract class NotificationItem extends Item {
    // View types of these items are the type's ordinal offset by 100000
    public static NotificationType fromViewType(int viewType) {
        // E.g. 100001 gives 1, Weather; a result at or past the number of types gives None.
        int typeNumber = viewType - 100000;
        return typeNumber >= NotificationType.values().length ? NotificationType.None : NotificationType.values()[typeNumber];
    }

    public boolean isSticky() {
        return false;
    }

    public abstract NotificationType getType();

    @Override
    public int getItemType() {
        return 100000 + this.getType().ordinal();
    }

    public boolean onSwipedRight() {
        return true;
    }

    public boolean onSwipedLeft() {
        return true;
    }
}
