/*
 * Bottom page of the cross that hosts the lock plugin's validation view. initViews, run from
 * PageView's constructor, listens for config results and lock events and builds the view. A change
 * to the lock plugin name or the enabled flag rebuilds it, selecting a plugin hides the keyguard,
 * and release drops the config listener. While this page is visible, or when a touch starts on it,
 * it asks CrossView not to page, so the plugin gets the touches.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.plugins.locker.LayoutType;
import com.fx.app.geeklock.plugins.locker.LockEventListener;
import com.fx.app.geeklock.plugins.locker.LockHandler;
import com.fx.app.geeklock.plugins.locker.LockPlugin;
import com.fx.app.geeklock.plugins.locker.LockView;
import com.fx.app.geeklock.plugins.locker.PluginRegistry;
import com.fx.app.jikem.R;
import com.fx.base.ConfigItem;
import com.fx.base.ResultCallback;

public class BottomPageView extends PageView implements LockEventListener, ResultCallback {
    LockHandler locker;
    AppConfig config;
    LockView lockerPlugin;

    public BottomPageView(CrossView owner, Context context) {
        super(owner, context, CrossPosition.BOTTOM, R.layout.keyguard_flipper_bottom);
    }

    /**
     * Detaching the old view first keeps at most one plugin view in root. When locking is disabled
     * the page is left without one and lockerPlugin stays null.
     */
    private void setupView() {
        RelativeLayout root = (RelativeLayout) findViewById(R.id.flipper_bottom_content);

        if (lockerPlugin != null) {
            locker.detachView(lockerPlugin);
            lockerPlugin = null;
        }
        if (locker.isEnabled()) {
            lockerPlugin = locker.createView(root, LayoutType.Validation);
        }
    }

    @Override
    public void onPluginSelected(LockHandler lockHandler, LockPlugin lockPlugin) {
        RuntimeController.getInstance().hideKeyguard();
    }

    @Override
    public void onPluginVerify(LockHandler lockHandler, LockPlugin lockPlugin, int result) {
    }

    @Override
    public void onResult(ConfigItem item, String key, Object value) {
        if ("config_keyguard_lock_plugin_name".equals(key) ||
                "config_keyguard_enabled".equals(key)) {
            setupView();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // CrossView clears the request at each new gesture, so each gesture here asks again.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // When shown, CrossView stops feeding this page's gestures to its paging; when hidden,
        // paging resumes. CrossView clears the flag on every new touch, which is why
        // onInterceptTouchEvent asks again.
        getParent().requestDisallowInterceptTouchEvent(visible);
    }

    @Override
    public void release() {
        config.removeResultListener(this);
    }

    @Override
    protected void initViews() {
        config = AppConfig.getInstance();
        config.addResultListener(this);

        locker = PluginRegistry.getInstance().getKeyguardLockHandler();
        locker.addLockListener(this);
        // Runs last because setupView needs locker.
        setupView();
    }
}
