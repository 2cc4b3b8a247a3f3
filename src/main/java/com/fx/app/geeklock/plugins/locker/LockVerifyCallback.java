package com.fx.app.geeklock.plugins.locker;

public interface LockVerifyCallback {
    /**
     * checkSuccess chooses between the selected and the verify event for listeners.
     */
    void onVerifyStart(LockPlugin plugin, boolean checkSuccess, int lockMode);

    boolean checkPassword(LockPlugin target, String pwd);
}
