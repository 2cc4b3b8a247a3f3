/*
 * Runnable that shows the watcher's lockView over the given app; AppLockWatcher posts it to a
 * main-looper Handler.
 */
package com.fx.app.geeklock.applock;

import com.fx.base.app.AppInfo;

class LockTask implements Runnable {
    final AppLockWatcher owner;
    final AppInfo info;

    LockTask(AppLockWatcher owner, AppInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        owner.lockView.showFor(info);
    }
}
