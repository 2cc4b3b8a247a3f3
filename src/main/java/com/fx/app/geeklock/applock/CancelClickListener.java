/*
 * Click handler for the cancel button on the lock overlay; a click runs LockView.dismissOverlay.
 */
package com.fx.app.geeklock.applock;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final LockView owner;

    CancelClickListener(LockView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissOverlay();
    }
}
