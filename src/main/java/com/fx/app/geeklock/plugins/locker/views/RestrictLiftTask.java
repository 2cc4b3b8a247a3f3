package com.fx.app.geeklock.plugins.locker.views;

import com.fx.app.jikem.R;

/**
 * Ends a PIN lockout: zero failures, pad enabled, guard title shown.
 */
class RestrictLiftTask implements Runnable {
	final PinCodeLayout owner ;
	RestrictLiftTask(PinCodeLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.failCount = 0;
        owner.pinPad.setEnabled(true);
        owner.tipsView.setText(R.string.pin_code_guard_title);
		
	}
}
