/*
 * Click handler for the detail view's browse button that passes the shown item's url to the view's
 * ItemListener.openUrl, reading both at click time.
 */
package com.fx.app.jikem.ui;

import android.view.View;

class BrowseClickListener implements View.OnClickListener {

    final ZhiDetailView owner;
    BrowseClickListener(ZhiDetailView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.listener.openUrl(owner.zhi.url);
    }
}
