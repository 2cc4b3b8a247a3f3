/*
 * A list row carrying up to four apps of one letter group, marked with the app-row view type that
 * AppSelectorAdapter switches on.
 */
package com.fx.app.geeklock.selector;

import java.util.List;

import com.fx.app.geeklock.widget.recyclerview.Item;

/**
 * The Item which holds app list.
 */
public class AppSelectorItem extends Item {
    public static final int APP_SELECTOR_TYPE = 1002;
    public List<InstallAppInfo> apps;

    public AppSelectorItem() {
        super(APP_SELECTOR_TYPE);
    }

    @Override
    public String toString() {
        return "AppSelectorItem{" +
                "items=" + apps +
                '}';
    }
}
