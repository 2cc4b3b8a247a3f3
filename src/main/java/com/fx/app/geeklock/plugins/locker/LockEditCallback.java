/*
 * Edit results reported by a LockView; LockHandler registers itself as this callback on every view
 * it builds.
 */
package com.fx.app.geeklock.plugins.locker;

public interface LockEditCallback {
    void onEditResult(LockPlugin plugin, boolean success);
    void onEditFinish(LockPlugin plugin, String checkValidation);
}
