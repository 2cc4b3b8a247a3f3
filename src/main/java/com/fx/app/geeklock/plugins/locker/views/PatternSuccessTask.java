/*
 * Reports a verified pattern as a success, then resets the view with a 500 ms hint delay.
 */
package com.fx.app.geeklock.plugins.locker.views;

class PatternSuccessTask implements Runnable {
	final PatternAccessView owner ;
	PatternSuccessTask(PatternAccessView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.notifyVerifyResult(true);
		owner.resetWithDelay(500);
	}
}
