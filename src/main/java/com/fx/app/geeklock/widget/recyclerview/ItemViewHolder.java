/*
 * Base holder for one Item. The constructor inflates layout resId from parent without attaching it
 * and keeps parent's context. bind does nothing until a subclass overrides it, and findView
 * searches the inflated layout.
 */
package com.fx.app.geeklock.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemViewHolder<T extends Item> extends RecyclerView.ViewHolder {
    private Context context;

    public ItemViewHolder(ViewGroup parent, int resId) {
        super(ViewHolderFactory.inflateView(parent, resId));
        this.context = parent.getContext();
    }

    public void bind(T item) {

    }

    public final View findView(int resId) {
        return this.itemView.findViewById(resId);
    }

    public Context getContext() {
        return this.context;
    }
}
