/*
 * One verify event that LockHandler.notifyLockListeners applies to each live LockEventListener.
 */
package com.fx.app.geeklock.plugins.locker;

public interface NotifierAction {
    void invoke(LockEventListener listener);
}
