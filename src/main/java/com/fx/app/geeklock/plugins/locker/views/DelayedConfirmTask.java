/*
 * Posted runnable that reports a successful pattern edit to the owner's edit listener.
 */
package com.fx.app.geeklock.plugins.locker.views;

class DelayedConfirmTask implements Runnable {
	final PatternAccessView owner ;
	DelayedConfirmTask(PatternAccessView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.notifyEditResult(true);
	}
}
