/*
 * Starts a load at the top of the layout's list and passes the reset action to stop the spinner.
 */
package com.fx.app.jikem.extension;

class InitialLoadRunnable implements Runnable {
    final ZhiRefreshLayout layout;

    InitialLoadRunnable(ZhiRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.recyclerView.loadInitial(layout.resetRunnable);
    }
}
