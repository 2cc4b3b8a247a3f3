package com.fx.app.geeklock.selector;

import android.content.Context;

/**
 * Task that build the list model and report it to callback.
 */
class AppListLoadTask implements Runnable {
    final AppListLoader loader;
    final Context context;
    final AppListCallback callback;

    AppListLoadTask(AppListLoader loader, Context context, AppListCallback callback) {
        this.loader = loader;
        this.context = context;
        this.callback = callback;
    }
    @Override
    public void run() {
        // Runs on the loader's executor thread. buildGroupedList posts the result back to the main
        // thread.
        loader.buildGroupedList(context, callback);
    }
}
