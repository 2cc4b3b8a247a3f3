/*
 * Passed by RuntimeController.hideKeyguard to KeyguardView.fadeOut; running it hides the
 * controller's lock-screen window.
 */
package com.fx.app.geeklock.core.runtime;

class KeyguardTask implements Runnable {

	final RuntimeController owner;
	
	KeyguardTask(RuntimeController controller) {
		owner = controller;
	}

	@Override
	public void run() {
		owner.lockScreenWindow.hide();
	}
}
