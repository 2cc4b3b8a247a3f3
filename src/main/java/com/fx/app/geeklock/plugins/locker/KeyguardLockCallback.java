/*
 * Deferred edit event from KeyguardLockHandler.onEditResult; notifyEditListeners calls invoke once
 * per live listener, which then receives the handler and the edited plugin.
 */
package com.fx.app.geeklock.plugins.locker;

class KeyguardLockCallback implements ListenerAction {
    final KeyguardLockHandler handler;
    final LockHandler lockHandler;
    final LockPlugin plugin;

    KeyguardLockCallback(KeyguardLockHandler handler, LockHandler lockHandler, LockPlugin plugin) {
        this.handler = handler;
        this.lockHandler = lockHandler;
        this.plugin = plugin;
    }

    @Override
    public void invoke(LockEditListener listener) {
        listener.onPluginEdited(this.lockHandler, this.plugin);
    }
}
