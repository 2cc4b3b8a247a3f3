package com.fx.app.jikem.extension;

class RefreshRunnable implements Runnable {

    final KeyguardZhiPresenter rootLayout;

    RefreshRunnable(KeyguardZhiPresenter rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public void run() {
        // Relies on onViewChanged having created refreshLayout.
        rootLayout.refreshLayout.refresh();
    }
}
