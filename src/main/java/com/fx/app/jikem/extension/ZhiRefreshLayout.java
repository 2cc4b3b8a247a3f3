/*
 * Wraps the list in a pull-to-refresh layout and uses the loading flag to let only one load run at
 * a time. startRefresh shows the spinner and runs the load 200 ms later; the reset action clears
 * the flag and the spinner after the callback. Pulls and refresh() load at the top, and the scroll
 * listener loads at the bottom.
 */
package com.fx.app.jikem.extension;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.fx.app.jikem.ui.ItemListener;

public class ZhiRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    ZhiRecyclerView recyclerView;
    Runnable resetRunnable;
    /**
     * True from startRefresh until StopRefreshRunnable runs; any load requested in between is
     * dropped.
     */
    boolean loading;
    private ItemListener listener;

    public ZhiRefreshLayout(Context context, ItemListener listener) {
        super(context);
        this.listener = listener;
        setup(context);
    }

    private void setup(Context context) {
        // 设置刷新事件
        setOnRefreshListener(this);
        setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        // Created once and reused as the end action of every load.
        resetRunnable = new PostStopRunnable(this);

        recyclerView = new ZhiRecyclerView(context, listener);
        // The cast expects the base view to supply a LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setOnScrollListener(new LoadMoreScrollListener(this, manager));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(recyclerView, params);
    }

    private void startRefresh(Runnable action) {
        if (!loading) {
            loading = true;
            setRefreshing(true);
            postDelayed(action, 200);
        }
    }

    private void loadInitial() {
        startRefresh(new InitialLoadRunnable(this));
    }

    final void loadMore() {
        startRefresh(new LoadMoreRunnable(this));
    }

    public void refresh() {
        loadInitial();
    }

    @Override
    public void onRefresh() {
        loadInitial();
    }
}
