/*
 * Inserts a loaded batch at the top of the view's rows and then runs the end action; a null or
 * empty batch adds nothing but still ends the load.
 */
package com.fx.app.jikem.extension;

import com.fx.app.jikem.OnZhiLoadedListener;
import com.fx.app.jikem.model.Zhi;

import java.util.List;

class PrependCallback implements OnZhiLoadedListener {
    final ZhiRecyclerView recyclerView;
    final Runnable endAction;

    PrependCallback(ZhiRecyclerView recyclerView, Runnable endAction) {
        this.recyclerView = recyclerView;
        this.endAction = endAction;
    }

    @Override
    public void onLoaded(List<Zhi> list) {
        recyclerView.insertItems(0, list);
        endAction.run();
    }
}
