/*
 * Per-package unlock record that AppLockWatcher keeps in memory, keyed by package name.
 */
package com.fx.app.geeklock.applock;

import com.fx.base.app.AppInfo;

public class PackageState {
    public AppInfo info;
    public long unlockedAt;
    public boolean unlocked;
    public long leftAt;
}
