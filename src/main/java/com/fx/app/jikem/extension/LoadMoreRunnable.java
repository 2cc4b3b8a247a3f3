/*
 * Starts a load at the bottom of the layout's list and passes the reset action to stop the
 * spinner.
 */
package com.fx.app.jikem.extension;

class LoadMoreRunnable implements Runnable {
    final ZhiRefreshLayout layout;

    LoadMoreRunnable(ZhiRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.recyclerView.loadMore(layout.resetRunnable);
    }
}
