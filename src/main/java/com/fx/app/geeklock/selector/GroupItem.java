/*
 * Header row for a letter group; AppListLoader adds one before each group's app rows and records
 * its position, and GroupViewHolder shows its title.
 */
package com.fx.app.geeklock.selector;

import com.fx.app.geeklock.widget.recyclerview.Item;

/**
 * The Item which holds Group title.
 */
public class GroupItem extends Item {
    public static final int APP_SELECTOR_GROUP = 1001;

    public String headTitle;

    public GroupItem(String headTitle) {
        super(APP_SELECTOR_GROUP);
        this.headTitle = headTitle;
    }

    @Override
    public String toString() {
        return "GroupItem{" +
                "headTitle='" + headTitle + '\'' +
                '}';
    }
}
