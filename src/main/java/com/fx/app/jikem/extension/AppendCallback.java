/*
 * Adds a loaded batch after the rows the view already shows, then runs the end action, which runs
 * even when the list is null.
 */
package com.fx.app.jikem.extension;

import com.fx.app.jikem.OnZhiLoadedListener;
import com.fx.app.jikem.model.Zhi;

import java.util.List;

class AppendCallback implements OnZhiLoadedListener {

    final ZhiRecyclerView recyclerView;
    final Runnable endAction;

    AppendCallback(ZhiRecyclerView recyclerView, Runnable endAction) {
        this.recyclerView = recyclerView;
        this.endAction = endAction;
    }

    @Override
    public void onLoaded(List<Zhi> list) {
        recyclerView.insertItems(recyclerView.getItemSize(), list);
        endAction.run();
    }
}
