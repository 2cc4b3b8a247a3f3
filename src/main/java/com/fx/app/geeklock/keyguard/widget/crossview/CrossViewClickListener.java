package com.fx.app.geeklock.keyguard.widget.crossview;

import android.view.View;

/**
 * Click handler that clears all messages on the central page, whatever view it is set on.
 */
class CrossViewClickListener implements View.OnClickListener {
    final CentralPageView crossView;

    CrossViewClickListener(CentralPageView crossView) {
        this.crossView = crossView;
    }

    @Override
    public void onClick(View view) {
        crossView.clearMessages();
    }
}
