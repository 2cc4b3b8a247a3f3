package com.fx.app.geeklock.plugins.locker;

public interface LockEditCallback {
    void onEditStart(LockPlugin plugin, boolean firstTry);
    /**
     * The shown handlers store checkValidation as the plugin's secret.
     */
    void onEditFinish(LockPlugin plugin, String checkValidation);
}
