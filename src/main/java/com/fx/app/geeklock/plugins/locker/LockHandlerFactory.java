/*
 * Maps a handler type string to a new keyguard or app-lock handler, and returns null for any other
 * string.
 */
package com.fx.app.geeklock.plugins.locker;

import android.content.Context;

public class LockHandlerFactory {
    public static LockHandler create(Context mContext, String type) {
        LockHandler handler = null;
        if ("KEYGUARD_LOCK_HANDLER".equals(type))
            handler = new KeyguardLockHandler(mContext);
        else if ("APPLOCK_LOCK_HANDLER".equals(type))
            handler = new AppLockHandler(mContext);

        // PluginRegistry leaves null results out of its cache.
        return handler;
    }
}
