/*
 * Posts the spinner stop to the layout's queue so that it runs on the UI thread.
 */
package com.fx.app.jikem.extension;

class PostStopRunnable implements Runnable {
    final ZhiRefreshLayout layout;

    PostStopRunnable(ZhiRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.post(new StopRefreshRunnable(this));
    }
}
