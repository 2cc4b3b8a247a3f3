/*
 * Base for a lock that offers several password plugins keyed by type string. Subclasses fill the
 * plugin map in registerPlugins and pick the default plugin from stored settings. createView or
 * createViewById puts that plugin's view alone in a layout and registers the handler as the view's
 * edit and verify callback. When a view reports back, the subclass wraps the event in a
 * ListenerAction or NotifierAction, and the notify methods fan it out to weakly held listeners.
 */
package com.fx.app.geeklock.plugins.locker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fx.app.geeklock.config.AppConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 锁与插件关系:
 *  一个锁可以有多个插件,每个插件都会用自己一个LockView展示在RelativeLayout中
 */
public abstract class LockHandler implements LockEditCallback, LockVerifyCallback {
    /**
     * Filled during construction, so it must come from this field initializer, which runs before
     * registerPlugins.
     */
    protected final Map<String, LockPlugin> plugins = new HashMap<>();

    /**
     * Listeners are held weakly so registering does not keep one alive; the caller must keep its
     * own reference, or the listener is dropped at the next notify.
     */
    private final ArrayList<WeakReference<LockEventListener>> lockListeners = new ArrayList<WeakReference<LockEventListener>>(6);
    private final ArrayList<WeakReference<LockEditListener>> editListeners = new ArrayList<WeakReference<LockEditListener>>(6);

    protected Context context;
    protected AppConfig config;

    public LockHandler(Context mContext) {
        this.context = mContext;

        // Runs inside the superclass constructor, before subclass field initializers and before
        // config is set, so an override may use only context and the plugin map.
        registerPlugins();

        config = AppConfig.getInstance();
    }

    public abstract LockPlugin getDefaultPlugin();

    public LockPlugin getPlugin(String pluginName) {
        // Returns null for any name that is not registered.
        if (plugins.containsKey(pluginName))
            return plugins.get(pluginName);

        return null;
    }

    public LockView createView(RelativeLayout layout, LayoutType type) {
        LockPlugin ruledPlugin = getDefaultPlugin();

        return addPluginView(ruledPlugin, layout, type);
    }

    public LockView createViewById(String pluginType, RelativeLayout layout, LayoutType type) {
        LockPlugin ruledPlugin = getPlugin(pluginType);

        return addPluginView(ruledPlugin, layout, type);
    }

    private LockView addPluginView(LockPlugin plugin, RelativeLayout layout, LayoutType type) {
        LockView finalView = null;

        // A null plugin, such as an unset default, returns null and leaves the layout as it was.
        if (null != plugin) {
            finalView = plugin.createView(context, type);
            finalView.setEditListener(this);
            finalView.setVerifyListener(this);

            View pluginView = finalView.getView();
            // Clearing first keeps exactly one plugin view in the layout, centred at its own size.
            if (layout.getChildCount() > 0)
                layout.removeAllViews();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layout.addView(pluginView, params);
        }

        return finalView;
    }

    protected void registerPlugin(LockPlugin plugin) {
        // A later plugin with the same type replaces the earlier one; null is ignored.
        if (null != plugin)
            plugins.put(plugin.getType(), plugin);
    }

    public void detachView(LockView lockView) {
        if (null != lockView) {
            View view = lockView.getView();
            // The cast assumes the parent is a ViewGroup; a view with no parent is left alone.
            ViewGroup vg = (ViewGroup)view.getParent();
            if (null != vg)
                vg.removeView(view);
        }
    }

    protected abstract void registerPlugins();

    public abstract boolean isEnabled();

    protected void notifyEditListeners(ListenerAction action) {
        // Walks backwards so that removing a cleared reference does not shift entries not yet
        // visited. For example, [A, cleared B, C] calls C, drops B, then calls A, so listeners are
        // called in reverse order of registration.
        for (int i = this.editListeners.size() - 1; i >= 0; --i) {
            LockEditListener target = this.editListeners.get(i).get();
            if (target == null) {
                this.editListeners.remove(i);
            } else {
                action.invoke(target);
            }
        }
    }

    public void addEditListener(LockEditListener listener) {
        boolean exists = false;

        for (WeakReference<LockEditListener> ref : this.editListeners) {
            // Compared by identity, so the same object is registered only once.
            if (ref.get() == listener) {
                exists = true;
                break;
            }
        }

        if (!exists)
            this.editListeners.add(new WeakReference<>(listener));
    }

    protected void notifyLockListeners(NotifierAction action) {
        for (int i = this.lockListeners.size() - 1; i >= 0; --i) {
            LockEventListener target = this.lockListeners.get(i).get();
            if (target == null) {
                this.lockListeners.remove(i);
            } else {
                action.invoke(target);
            }
        }
    }

    public void addLockListener(LockEventListener listener) {
        boolean exists = false;

        // Compared by identity, so the same object is registered only once.
        for (WeakReference<LockEventListener> ref : this.lockListeners) {
            if (ref.get() == listener) {
                exists = true;
                break;
            }
        }

        if (!exists)
            this.lockListeners.add(new WeakReference<LockEventListener>(listener));
    }

    public LockPlugin[] getPlugins() {
        LockPlugin[] list = new LockPlugin[plugins.size()];

        // The order follows the HashMap and is not defined.
        return plugins.values().toArray(list);
    }
}
