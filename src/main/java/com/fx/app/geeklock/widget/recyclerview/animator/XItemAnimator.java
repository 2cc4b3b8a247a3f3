package com.fx.app.geeklock.widget.recyclerview.animator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The default animations, except that a removed row already swiped off the side is dropped at
 * once instead of fading out where it was, and its view is put straight for reuse.
 */
public class XItemAnimator extends DefaultItemAnimator {

    public XItemAnimator(RecyclerView recyclerView) {
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        if (view.getTranslationX() == 0) {
            return super.animateRemove(holder);
        }
        view.animate().cancel();
        view.setTranslationX(0);
        view.setAlpha(1);
        dispatchRemoveFinished(holder);
        return false;
    }
}
