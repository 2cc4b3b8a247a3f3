package com.fx.app.geeklock.widget.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public interface SwipeDismissCallback {
    /**
     * The ways the row at the position may be swiped.
     */
    SwipeDirection getSwipeDirection(int position);

    /**
     * The rows swiped out, highest position first, so removing them one by one keeps the others'
     * positions. A row that the callback does not remove from the adapter slides back.
     */
    void onDismiss(RecyclerView recyclerView, List<DismissedItem> reverseSortedPositions);
}
