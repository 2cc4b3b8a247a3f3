/*
 * Creates the shared item manager once, after the base application starts.
 */
package com.fx.app.jikem;

import com.fx.app.geeklock.core.GeekLockApplication;

public class JikeMApplication extends GeekLockApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ZhiManager.init(this);
    }
}
