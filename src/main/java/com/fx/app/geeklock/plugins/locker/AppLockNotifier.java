/*
 * Deferred verify event built by AppLockHandler.onVerifyResult, which
 * LockHandler.notifyLockListeners applies to each live listener in turn.
 */
package com.fx.app.geeklock.plugins.locker;

/**
 * Carries one verify event: selected true calls onPluginSelected, false calls onPluginVerify with
 * failCount.
 */
class AppLockNotifier implements NotifierAction {
    final AppLockHandler handler;

    final boolean selected;
    final LockHandler lockHandler;
    final LockPlugin plugin;
    final int failCount;

    AppLockNotifier(AppLockHandler handler, boolean selected, LockHandler lockHandler, LockPlugin plugin, int failCount) {
        this.handler = handler;

        // Holds the check-success flag from onVerifyResult.
        this.selected = selected;
        this.lockHandler = lockHandler;
        this.plugin = plugin;
        // Read only on the failure path.
        this.failCount = failCount;
    }

    @Override
    public void invoke(LockEventListener listener) {
        if (this.selected)
            listener.onPluginSelected(this.lockHandler, this.plugin);
        else
            listener.onPluginVerify(this.lockHandler, this.plugin, this.failCount);
    }
}
