/*
 * Click handler for a list row's buy button that reads the holder's current item at click time and
 * passes its url to ItemListener.openUrl.
 */
package com.fx.app.jikem.ui;

import android.view.View;

class BuyClickListener implements View.OnClickListener {

    final ZhiViewHolder owner;
    BuyClickListener(ZhiViewHolder holder) {
        owner = holder;
    }

    @Override
    public void onClick(View v) {
        owner.listener.openUrl(owner.item.zhi.url);
    }
}
