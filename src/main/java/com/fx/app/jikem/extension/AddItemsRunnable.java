/*
 * Runs on the view's message queue to add a loaded batch at the given position, so the adapter is
 * changed on the UI thread.
 */
package com.fx.app.jikem.extension;

import java.util.List;

class AddItemsRunnable implements Runnable {
    final ZhiRecyclerView recyclerView;
    final int position;
    final List items;

    AddItemsRunnable(ZhiRecyclerView recyclerView, int position, List items) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.items = items;
    }

    @Override
    public void run() {
        recyclerView.addZhis(position, items);
    }
}
