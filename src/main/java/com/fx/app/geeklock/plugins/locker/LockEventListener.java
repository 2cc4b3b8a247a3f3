package com.fx.app.geeklock.plugins.locker;

public interface LockEventListener {
    void onPluginSelected(LockHandler handler, LockPlugin plugin);
    /**
     * LockFlag carries the lockMode given to onVerifyStart.
     */
    void onPluginVerify(LockHandler handler, LockPlugin plugin, int LockFlag);
}
