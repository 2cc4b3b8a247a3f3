/*
 * Caches one lock handler per type string, built lazily through LockHandlerFactory on the first
 * request, and holds a process-wide instance. init must run before getInstance, which returns null
 * until then, and later init calls keep the first instance and its context.
 */
package com.fx.app.geeklock.plugins.locker;

import android.content.Context;

import java.util.HashMap;

public class PluginRegistry {

    private Context context;

    private HashMap<String, LockHandler> handlers;

    private static PluginRegistry instance;

    /**
     * The constructor is public, so instances outside the shared one have caches of their own.
     */
    public PluginRegistry(Context context) {
        this.context = context;

        handlers = new HashMap<>();
    }

    public LockHandler getHandler(String type) {
        LockHandler target = null;

        // A type the factory rejects is retried on every call, because null is never stored.
        if (handlers.containsKey(type)) {
            target = handlers.get(type);
        } else {
            target = LockHandlerFactory.create(this.context, type);
            if (null != target) {
                handlers.put(type, target);
            }
        }

        return target;
    }

    public LockHandler getAppLockHandler() {
        return getHandler("APPLOCK_LOCK_HANDLER");
    }

    public LockHandler getKeyguardLockHandler() {
        return getHandler("KEYGUARD_LOCK_HANDLER");
    }

    public static synchronized void init(Context context) {
        if (null == instance) {
            instance = new PluginRegistry(context);
        }
    }

    public static PluginRegistry getInstance() {
        return instance;
    }
}
