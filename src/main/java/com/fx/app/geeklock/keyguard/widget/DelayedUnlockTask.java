/*
 * Runnable posted 150 ms into KeyguardView.scheduleDelayedActions; it asks the runtime controller
 * to dismiss the keyguard, passing true and null.
 */
package com.fx.app.geeklock.keyguard.widget;

class DelayedUnlockTask implements Runnable {

     final KeyguardView keyguardView;

     DelayedUnlockTask(KeyguardView keyguardView) {
          this.keyguardView = keyguardView;
     }

     @Override
     public void run() {
          keyguardView.runtime.dismissKeyguard(true, null);
     }
}
