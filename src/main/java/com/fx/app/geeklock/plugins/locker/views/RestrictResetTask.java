/*
 * Ends a pattern lockout after the delay: it zeroes failures, re-enables the pattern view and
 * shows the title text.
 */
package com.fx.app.geeklock.plugins.locker.views;

import com.fx.app.jikem.R;

class RestrictResetTask implements Runnable {
	final PatternAccessView owner ;
	RestrictResetTask(PatternAccessView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.failCount = 0;
        owner.patternView.setEnabled(true);
        owner.tipsView.setText(R.string.pattern_access_title_setting);
		
	}
}
