package com.fx.app.geeklock.plugins.locker;

public interface LockEventListener {
    void onPluginSelected(LockHandler handler, LockPlugin plugin);
    /**
     * failCount is the view's count of failed attempts, passed on from onVerifyResult.
     */
    void onPluginVerify(LockHandler handler, LockPlugin plugin, int failCount);
}
