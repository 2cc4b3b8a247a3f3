/*
 * Binds a GroupItem header to its row by writing the group's title into the title view found once
 * at construction.
 */
package com.fx.app.geeklock.selector;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.jikem.R;

public class GroupViewHolder extends ItemViewHolder<GroupItem> {

    private TextView titleView;

    public GroupViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        titleView = (TextView) findView(R.id.app_selector_group_title_text);
    }

    @Override
    public void bind(GroupItem data) {
        super.bind(data);

        titleView.setText(data.headTitle);
    }
}
