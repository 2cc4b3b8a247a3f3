/*
 * Posted runnable that empties a PinCodeLayout's pad; clearPinDelayed schedules it.
 */
package com.fx.app.geeklock.plugins.locker.views;

class PinPadResetTask implements Runnable {
	final PinCodeLayout owner ;
	PinPadResetTask(PinCodeLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.pinPad.clearInput();
		
	}
}
