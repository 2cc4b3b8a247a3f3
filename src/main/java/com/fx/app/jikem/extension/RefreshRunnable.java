/*
 * When run from the handler, starts a top load on the presenter's current refresh layout.
 */
package com.fx.app.jikem.extension;

class RefreshRunnable implements Runnable {

    final KeyguardZhiPresenter presenter;

    RefreshRunnable(KeyguardZhiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshLayout.refresh();
    }
}
