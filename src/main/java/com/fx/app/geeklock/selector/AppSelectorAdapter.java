/*
 * Creates the view holder for each item type of the app selector list: app rows of up to four
 * apps, wired to the selection listener, and group header rows.
 */
package com.fx.app.geeklock.selector;

import android.view.ViewGroup;

import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.geeklock.widget.recyclerview.ViewHolderFactory;
import com.fx.app.jikem.R;

/**
 * The Adapter which bind App List Item view with view holder.
 */
public class AppSelectorAdapter extends ViewHolderFactory {

    private AppSelectionListener listener;

    public AppSelectorAdapter(AppSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Types match the Item constants, 1002 for app rows and 1001 for group heads; other types
        // go to the base factory.
        if (viewType == AppSelectorItem.APP_SELECTOR_TYPE) { // data item
            return new AppSelectorHolder(parent, R.layout.settings_app_selector_appinfo_item, listener);
        } else if (viewType == GroupItem.APP_SELECTOR_GROUP) { // 分组头
            return new GroupViewHolder(parent, R.layout.settings_app_selector_group_item);
        }
        return super.createViewHolder(parent, viewType);
    }
}
