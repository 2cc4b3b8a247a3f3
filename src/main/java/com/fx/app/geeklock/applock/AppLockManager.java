/*
 * Holds a single process-wide LockedAppStore, created by the first getInstance call. Later calls
 * return the same manager and ignore their Context argument.
 */
package com.fx.app.geeklock.applock;

import android.content.Context;

import com.fx.app.geeklock.applock.store.LockedAppStore;

public class AppLockManager {
    private static AppLockManager instance;
    private Context context;
    private LockedAppStore store;

    public static synchronized AppLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppLockManager(context);
        }
        return instance;
    }

    private AppLockManager(Context context) {
        this.context = context;
        this.store = new LockedAppStore(context);
    }

    public LockedAppStore getStore() {
        return store;
    }
}
