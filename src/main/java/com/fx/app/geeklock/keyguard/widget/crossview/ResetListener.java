package com.fx.app.geeklock.keyguard.widget.crossview;

import com.fx.app.geeklock.widget.recyclerview.ChangeObserver;

class ResetListener extends ChangeObserver {
    final CentralPageView centralPage;

    ResetListener(CentralPageView centralPage) {
        super();
        this.centralPage = centralPage;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Any adapter change rebuilds the central page, after the base observer has handled it.
        this.centralPage.setupView();
    }
}
