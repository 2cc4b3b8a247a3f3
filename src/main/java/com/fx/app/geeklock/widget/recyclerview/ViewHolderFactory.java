/*
 * Creates item views and holders for ItemAdapter. This base createViewHolder returns null, which
 * the adapter treats as unhandled before asking the next factory.
 */
package com.fx.app.geeklock.widget.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolderFactory {

    public static View inflateView(ViewGroup parent, int resId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        return inflater.inflate(resId, parent, false);
    }

    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

}
