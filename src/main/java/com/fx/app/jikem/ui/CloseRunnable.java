/*
 * Callback handed to ItemListener.closeDetail; when run, it clears the detail view's model and
 * page.
 */
package com.fx.app.jikem.ui;

class CloseRunnable implements Runnable {

    final ZhiDetailView owner;
    CloseRunnable(ZhiDetailView view) {
        owner =view;
    }

    @Override
    public void run() {
        owner.resetModel();
    }
}
