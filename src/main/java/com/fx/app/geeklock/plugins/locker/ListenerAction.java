/*
 * One edit event that LockHandler.notifyEditListeners applies to each live LockEditListener.
 */
package com.fx.app.geeklock.plugins.locker;

public interface ListenerAction {
    void invoke(LockEditListener listener);
}
