package com.fx.app.geeklock.widget.recyclerview.swipe;

/**
 * A row swiped out of the list: its adapter position and the way it went.
 */
public class DismissedItem {
    public final int position;
    public final SwipeDirection direction;

    public DismissedItem(int position, SwipeDirection direction) {
        this.position = position;
        this.direction = direction;
    }
}
