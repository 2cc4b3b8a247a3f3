package com.fx.app.geeklock.keyguard.widget.crossview;

import com.fx.app.geeklock.widget.recyclerview.ChangeObserver;

class ResetListener extends ChangeObserver {
    final CentralPageView crossView;

    ResetListener(CentralPageView crossView) {
        super();
        this.crossView = crossView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Any adapter change rebuilds the central page, after the base observer has handled it.
        this.crossView.setupView();
    }
}
