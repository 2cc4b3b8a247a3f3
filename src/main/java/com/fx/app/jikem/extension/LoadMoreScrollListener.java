package com.fx.app.jikem.extension;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ZhiRefreshLayout layout;
    final LinearLayoutManager manager;

    LoadMoreScrollListener(ZhiRefreshLayout layout, LinearLayoutManager manager) {
        this.layout = layout;
        this.manager = manager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls (dy > 0) can trigger this; with 20 items it fires once findLastVisibleItemPosition() reaches
        // 19. Repeat triggers during a load are dropped by startRefresh.
        if (manager.findLastVisibleItemPosition() >= layout.recyclerView.getItemSize() - 1 && dy > 0) {
            layout.loadMore();
        }
    }
}
