/*
 * Builds a ZhiViewHolder for view type 1001, using the listener's item layout and passing the
 * listener on for clicks; any other type goes to the base factory.
 */
package com.fx.app.jikem.ui;

import android.view.ViewGroup;

import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.geeklock.widget.recyclerview.ViewHolderFactory;

public class ZhiViewHolderFactory extends ViewHolderFactory {

    private ItemListener listener;
    public ZhiViewHolderFactory(ItemListener listener){
        this.listener = listener;
    }


    @Override
    public ItemViewHolder createViewHolder(ViewGroup viewGroup, int type) {

        ItemViewHolder vh;
        // This must match the type ZhiItem passes to Item.
        if (1001 == type){
            vh = new ZhiViewHolder(viewGroup, this.listener.getItemLayout(), listener);
        }
        else{
            vh = super.createViewHolder(viewGroup, type);
        }
        return vh;
    }
}
