/*
 * Verify-side callbacks from a LockView; LockHandler passes itself as this listener to every view
 * it builds.
 */
package com.fx.app.geeklock.plugins.locker;

public interface LockVerifyCallback {
    void onVerifyResult(LockPlugin plugin, boolean checkSuccess, int failCount);

    boolean checkPassword(LockPlugin target, String pwd);
}
