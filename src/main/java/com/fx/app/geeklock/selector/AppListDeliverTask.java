/*
 * Posted to the main thread by AppListLoader so the callback gets the grouped items and the
 * letter-to-position map on the UI thread; a null callback makes the run do nothing.
 */
package com.fx.app.geeklock.selector;

import java.util.List;
import java.util.SortedMap;

/**
 * Task that sends the list data to UI through callback.
 */
class AppListDeliverTask implements Runnable {
    final AppListLoader loader;
    final AppListCallback callback;
    final List items;
    final SortedMap indexMap;

    AppListDeliverTask(AppListLoader loader, AppListCallback callback,
                       List items, SortedMap indexMap) {
        this.loader = loader;
        this.callback = callback;
        this.items = items;
        this.indexMap = indexMap;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onAppsLoaded(items, indexMap);
        }
    }
}
