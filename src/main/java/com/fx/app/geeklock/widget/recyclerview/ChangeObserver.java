/*
 * Adapter observer, registered through XRecyclerView.addDataObserver, that sends insert, remove
 * and range-change callbacks into onChanged so a subclass can react in one place.
 */
package com.fx.app.geeklock.widget.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Each range callback calls super and then onChanged(). Overriding onChanged() alone therefore catches all four.
 */
public class ChangeObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Range moves are not overridden here, so they never reach this method.
     */
    @Override
    public void onChanged() {
        super.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        onChanged();
    }
}
