/*
 * Base for list entries; its type, 0 unless given, becomes the RecyclerView view type.
 */
package com.fx.app.geeklock.widget.recyclerview;

public abstract class Item {
    private int itemType;

    public Item() {
        this(0);
    }

    public Item(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
