/*
 * List entry wrapping one Zhi with view type 1001, the value ZhiViewHolderFactory checks to build
 * a ZhiViewHolder.
 */
package com.fx.app.jikem.ui;

import com.fx.app.geeklock.widget.recyclerview.Item;
import com.fx.app.jikem.model.Zhi;

public class ZhiItem extends Item {

    public Zhi zhi;
    public ZhiItem(Zhi zhi) {
        super(1001);
        this.zhi = zhi;
    }
}
