/*
 * Base for extension card items. It carries the icon and body layout that ExtensionViewHolder
 * binds, and reports type 200000 unless a subclass such as WeatherItem overrides it.
 */
package com.fx.app.geeklock.keyguard.widget.extension;

import com.fx.app.geeklock.widget.recyclerview.Item;

public abstract class ExtensionItem extends Item {
    private int iconRes;
    private int layoutRes;

    protected ExtensionItem(int iconRes, int layoutRes) {
        this.iconRes = iconRes;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getItemType() {
        return 200000;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
