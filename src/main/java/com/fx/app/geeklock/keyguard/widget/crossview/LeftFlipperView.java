/*
 * Left page of the cross view, inflated from the left flipper layout. Views handed to it go either
 * into the flipper content layout that initViews looks up, or straight onto the page with
 * parameters the caller gives. Visibility changes are passed on to the page's presenter.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fx.app.geeklock.keyguard.slot.SlotListener;
import com.fx.app.jikem.R;

public class LeftFlipperView extends PageView {
    private RelativeLayout contentLayout;

    public LeftFlipperView(CrossView crossView, Context context) {
        super(crossView, context, CrossPosition.LEFT, R.layout.keyguard_flipper_left);
    }

    @Override
    public void attach(SlotListener slotListener, View view) {
        // Content fills the layout below the status bar, with 5 px margins on the other sides.
        int statusBarHeight = this.getContext().getResources().getDimensionPixelOffset(R.dimen.status_bar_height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Margins are raw pixels, not density-scaled, so the side gaps look smaller on denser
        // screens.
        params.setMargins(5, statusBarHeight, 5, 5);
        // contentLayout is set by initViews, so this attach needs initViews to have run first.
        this.contentLayout.addView(view, params);
    }

    @Override
    public void attach(SlotListener slotListener, View view, FrameLayout.LayoutParams params) {
        // Adds to the page itself, bypassing the content layout and its status bar margin.
        this.addView(view, params);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.presenter.onVisibilityChanged(visible);
    }

    @Override
    protected void initViews() {
        this.contentLayout = (RelativeLayout) this.findViewById(R.id.flipper_content);
    }
}
