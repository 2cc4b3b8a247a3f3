/*
 * Wires the item list into a keyguard slot. Each time the slot view changes, it builds a fresh
 * refresh layout, and each time the slot becomes visible, it schedules a refresh 100 ms later on
 * the main thread. Tapping an item inflates a single detail view, reused on later taps, and slides
 * it in from the left. Closing slides it back out and detaches it from its parent when the
 * animation ends, while the slot's enabled flag blocks a second detail or a browser launch.
 */
package com.fx.app.jikem.extension;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.helper.IntentUtils;
import com.fx.app.geeklock.keyguard.slot.SlotListener;
import com.fx.app.geeklock.keyguard.slot.SlotView;
import com.fx.app.geeklock.keyguard.widget.crossview.CrossPosition;
import com.fx.app.geeklock.widget.recyclerview.ViewHolderFactory;
import com.fx.app.jikem.R;
import com.fx.app.jikem.model.Zhi;
import com.fx.app.jikem.ui.ItemListener;
import com.fx.app.jikem.ui.ZhiDetailView;
import com.fx.app.jikem.ui.ZhiViewHolderFactory;

/**
 * Shows the list in the keyguard slot and slides a detail view over it. The slot's enabled flag is
 * true only while a detail view is up; openDetail and openUrl check it.
 */
public class KeyguardZhiPresenter implements SlotListener, ItemListener {

    /**
     * Length in milliseconds of both the slide-in and the slide-out animation.
     */
    private final long animDuration = 300;
    private SlotView keyguard;
    private Context context;
    private ZhiDetailView detailView;
    private Handler handler;
    private Runnable refreshRunnable = new RefreshRunnable(this);

    /**
     * Rebuilt on each onViewChanged; RefreshRunnable reads it, so onViewChanged has to run before
     * the first refresh.
     */
    ZhiRefreshLayout refreshLayout;

    public KeyguardZhiPresenter(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void closeDetail(final View detailView, final Runnable onEnd) {
        animateOut(detailView, onEnd);
    }

    /**
     * Does nothing when the view already has a parent. When animated, the view starts fully
     * transparent and shifted left by the host width, for example -1080 px on a 1080 px host, and
     * then slides to 0 over 300 ms.
     */
    public void animateIn(final View animView, boolean animated, final Runnable onEnd) {
        if (animView.getParent() == null) {
            if (animated) {
                animView.setAlpha(0F);
                animView.setTranslationX(-keyguard.getHostView().getMeasuredWidth());
            }
            keyguard.attach(this, animView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            if (animated) {
                animView.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(animDuration)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(new RunOnEndListener(this, onEnd));
            }
            // The flag is set before the animation ends, so openDetail and openUrl are already
            // blocked during the slide-in.
            keyguard.setEnabled(true);
        }
    }

    @Override
    public void onViewChanged(SlotView source) {
        // Each new slot view gets an empty layout; its first load takes the manager's cached items
        // without a request.
        keyguard = source;
        refreshLayout = new ZhiRefreshLayout(context, this);
        keyguard.attach(this, refreshLayout);
        // A view's enabled flag starts true; no detail view is up yet.
        keyguard.setEnabled(false);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            // If a load is still running when this fires, the layout drops the refresh.
            handler.postDelayed(refreshRunnable, 100);
            // Sets the guard again when the detail view is still attached as the slot reappears.
            if (detailView != null && detailView.getParent() != null) {
                keyguard.setEnabled(true);
            }
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.jikem_extension_item_view;
    }

    @Override
    public ViewHolderFactory createFactory() {
        return new ZhiViewHolderFactory(this);
    }

    @Override
    public void openDetail(Zhi model) {
        // Ignored for a null model, or while a detail view is up.
        if (model != null && !keyguard.isEnabled()) {
            if (detailView == null) {
                // Inflated once with no parent and kept for later taps; the hardware layer lets
                // the alpha and translation animations render from a cached layer.
                detailView = (ZhiDetailView) LayoutInflater.from(context).inflate(R.layout.jikem_extension_detail_view, null);
                detailView.setItemListener(this);
                detailView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            detailView.setModel(model);
            animateIn(detailView, true, null);
        }
    }

    @Override
    public void openUrl(String url) {
        if (!keyguard.isEnabled()) { // 只有当详情页面从父容器移除后才允许打开Web浏览
            IntentUtils.startWebBrowse(context, url, "keyguard", CrossPosition.LEFT.ordinal());
            RuntimeController.getInstance().dismissKeyguard(false, null);
        }
    }

    /**
     * Slides left by the host width while fading out; RemoveViewListener then detaches the view
     * and runs postExecution. The guard clears at once, not at the end of the animation.
     */
    public void animateOut(View animView, Runnable postExecution) {
        animView.animate()
                .translationX(-keyguard.getHostView().getMeasuredWidth())
                .alpha(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animDuration)
                .setListener(new RemoveViewListener(this, animView, postExecution));
        keyguard.setEnabled(false);
    }
}
