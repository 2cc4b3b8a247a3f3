/*
 * Clears the loading flag so the next startRefresh can go ahead, then hides the spinner.
 */
package com.fx.app.jikem.extension;

class StopRefreshRunnable implements Runnable {
    final PostStopRunnable owner;

    StopRefreshRunnable(PostStopRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.loading = false;
        owner.layout.setRefreshing(false);
    }
}
