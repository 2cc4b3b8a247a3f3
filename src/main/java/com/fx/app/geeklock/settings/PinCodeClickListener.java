/*
 * Same flow as the pattern row, for "PinCode": validation under request 10002 first while a plugin
 * is active, and the editor straight away when there is none.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

class PinCodeClickListener implements View.OnClickListener {
        final AppLockFragment owner;

        PinCodeClickListener(AppLockFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (owner.currentPlugin != null) {
                owner.pendingType = "PinCode";
                owner.launchLockHandler(10002);
            } else {
                owner.startLockHandler("PinCode");
            }
        }

    }
