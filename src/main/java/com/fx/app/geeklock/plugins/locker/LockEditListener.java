package com.fx.app.geeklock.plugins.locker;

public interface LockEditListener {
    /**
     * Called from the handler's onEditStart for each live listener.
     */
    void onPluginEdited(LockHandler handler, LockPlugin pluginName);
}
