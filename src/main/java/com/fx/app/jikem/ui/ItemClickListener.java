/*
 * Click handler for a whole list row that passes the holder's current Zhi to
 * ItemListener.openDetail.
 */
package com.fx.app.jikem.ui;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ZhiViewHolder owner;
    ItemClickListener(ZhiViewHolder holder){
        owner = holder;
    }

    @Override
    public void onClick(View v) {
        owner.listener.openDetail(owner.item.zhi);
    }
}
