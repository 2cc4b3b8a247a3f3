/*
 * A lock method, registered in LockHandler's map under getType, that builds its own LockView for a
 * given mode.
 */
package com.fx.app.geeklock.plugins.locker;

import android.content.Context;

public interface LockPlugin {
    public String getType();

    public String getTitle();

    public LockView createView(Context mContext, LayoutType type);
}
