/*
 * Wraps one of a row's app slots: it looks up the slot's background, icon and label views once,
 * then bind fills them from an InstallAppInfo or hides the slot. Clicks go to an
 * AppInfoClickListener, which toggles the bound app's selected flag, tells the holder's listener,
 * and shows or hides the background view to match.
 */
package com.fx.app.geeklock.selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx.app.jikem.R;

/**
 * The class bind a App info data with UI, and handles app selection.
 */
public class AppInfoCell {
    final AppSelectorHolder holder;

    private View rootView;
    private ImageView iconView;
    private TextView labelView;
    View bgView;

    InstallAppInfo appInfo;

    public AppInfoCell(AppSelectorHolder holder, View rootView) {
        this.holder = holder;
        this.rootView = rootView;
        this.bgView = rootView.findViewById(R.id.appinfo_view_bg);
        this.iconView = rootView.findViewById(R.id.img_appinfo_icon);
        this.labelView = rootView.findViewById(R.id.txt_appinfo_label);

        rootView.setOnClickListener(new AppInfoClickListener(this, holder));
    }

    public void bind(InstallAppInfo data) {
        this.appInfo = data;

        if (data == null) {
            rootView.setVisibility(View.INVISIBLE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            bgView.setVisibility(data.selected ? View.VISIBLE : View.GONE);
            iconView.setImageDrawable(data.getIcon());
            labelView.setText(data.label);
        }
    }
}
