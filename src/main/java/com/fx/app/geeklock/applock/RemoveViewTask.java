/*
 * Delayed removal of the lock overlay; the parent check skips removeView once the window has been
 * detached.
 */
package com.fx.app.geeklock.applock;

class RemoveViewTask implements Runnable {
    final LockView owner;

    RemoveViewTask(LockView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getParent() != null) {
            owner.windowManager.removeView(owner);
        }
    }
}
