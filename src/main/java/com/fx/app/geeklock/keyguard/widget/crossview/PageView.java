/*
 * Base for pages placed in a CrossView. The constructor inflates the page's layout into itself,
 * calls the subclass's initViews, and registers with SlotRegistry under its position unless
 * shouldRegister returns false. Because this runs in the superclass constructor, fields a subclass
 * sets in its own constructor are not yet set inside initViews. Pages reach the owning CrossView
 * to disallow paging or to ask whether it is scrolling.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fx.app.geeklock.keyguard.slot.SlotListener;
import com.fx.app.geeklock.keyguard.slot.SlotRegistry;
import com.fx.app.geeklock.keyguard.slot.SlotView;

public abstract class PageView extends FrameLayout implements SlotView {
    private int layoutRes;
    private CrossPosition screen;
    protected SlotListener presenter;
    private CrossView crossView;

    public PageView(CrossView owner, Context context, CrossPosition screen, int layoutRes) {
        super(context);

        crossView = owner;
        this.screen = screen;
        this.layoutRes = layoutRes;
        setupView();
    }

    private void setupView() {
        // A layoutRes of 0 or less skips inflation, leaving initViews to build the page.
        if (layoutRes > 0) {
            LayoutInflater.from(getContext()).inflate(layoutRes, this);
        }

        initViews();
        if (shouldRegister()) {
            SlotRegistry.getInstance().setView(getScreen(), this);
        }
    }

    protected abstract void initViews();

    /**
     * The presenter is told of this view at once.
     */
    public void attachPresenter(SlotListener listener) {
        presenter = listener;
        listener.onViewChanged(this);
    }

    @Override
    public void attach(SlotListener listener, View view) {

    }

    @Override
    public void attach(SlotListener listener, View view, FrameLayout.LayoutParams params) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public View getHostView() {
        return this;
    }

    public CrossPosition getScreen() {
        return screen;
    }

    @Override
    public void setCrossScrollDisallowed(boolean disallowed) {
        // CrossView stores this flag and clears it when the next touch starts.
        crossView.requestDisallowInterceptTouchEvent(disallowed);
    }

    @Override
    public boolean isCrossScrolling() {
        return crossView.isScrolling();
    }

    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Called once the page is discarded; drops what it registered with shared objects.
     */
    public void release() {

    }

    public boolean shouldRegister() {
        return true;
    }
}
