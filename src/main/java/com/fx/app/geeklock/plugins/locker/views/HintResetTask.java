/*
 * Restores the pattern screen's header text after a delay, choosing it from the owner's current
 * mode.
 */
package com.fx.app.geeklock.plugins.locker.views;

import com.fx.app.geeklock.plugins.locker.LayoutType;
import com.fx.app.jikem.R;

class HintResetTask implements Runnable {
	final PatternAccessView owner;
	HintResetTask(PatternAccessView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Edit mode shows the setting hint; every other mode shows the title text.
		if (owner.mode == LayoutType.Edit) {
            owner.tipsView.setText(R.string.pattern_access_hint_setting);
        } else {
            owner.tipsView.setText(R.string.pattern_access_title_setting);
        }
		
	}
}
