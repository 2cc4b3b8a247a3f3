package com.fx.app.geeklock.keyguard.widget.crossview;

import com.fx.app.geeklock.widget.recyclerview.ChangeObserver;

class MessageCountObserver extends ChangeObserver {
    final CentralPageView centralPage;

    MessageCountObserver(CentralPageView centralPage) {
        super();
        this.centralPage = centralPage;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Any adapter change updates the message count, after the base observer has handled it.
        this.centralPage.updateMessageCount();
    }
}
