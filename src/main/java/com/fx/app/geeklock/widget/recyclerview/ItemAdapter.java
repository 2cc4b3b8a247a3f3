/*
 * A RecyclerView adapter whose data are Item objects held in the inherited observable list. Each
 * item's type becomes the view type. onCreateViewHolder asks the registered factories in the order
 * they were added and takes the first non-null holder. onBindViewHolder hands the item at that
 * position to the holder's bind.
 */
package com.fx.app.geeklock.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter<T extends Item> extends ObservableList {
    private Context context;
    private List<ViewHolderFactory> factories;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return ((Item) get(position)).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((ItemViewHolder)holder, position);
    }

    public void addFactory(ViewHolderFactory viewHolderFactory) {
        if (factories == null) {
            // Created on the first addFactory call.
            factories = new ArrayList();
        }

        factories.add(viewHolderFactory);
    }

    public void bind(ItemViewHolder holder, int position) {
        holder.bind((Item) get(position));
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        for (ViewHolderFactory factory : factories) {
            final ItemViewHolder holder = factory.createViewHolder(parent, viewType);
            if (holder != null) {
                return holder;
            }
        }

        // Reached when no factory handles viewType.
        return null;
    }
}
