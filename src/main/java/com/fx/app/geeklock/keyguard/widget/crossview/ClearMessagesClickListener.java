/*
 * Forwards any click on its view to the central page's clearMessages, whichever view was clicked.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.view.View;

class ClearMessagesClickListener implements View.OnClickListener {
    final CentralPageView centralPage;

    ClearMessagesClickListener(CentralPageView centralPage) {
        this.centralPage = centralPage;
    }

    @Override
    public void onClick(View view) {
        centralPage.clearMessages();
    }
}
