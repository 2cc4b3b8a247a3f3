package com.fx.app.geeklock.plugins.locker;

public interface LockEditListener {
    /**
     * Called from the handler's onEditResult for each live listener.
     */
    void onPluginEdited(LockHandler handler, LockPlugin plugin);
}
