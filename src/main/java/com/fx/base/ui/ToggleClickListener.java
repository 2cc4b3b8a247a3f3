/*
 * Click listener that flips the given switch, so a tapped view acts as that switch.
 */
package com.fx.base.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	final SwitchCompat switcher;

	ToggleClickListener(SwitchCompat switcher) {
		this.switcher = switcher;
	}

	@Override
	public void onClick(View v) {
		switcher.toggle();
	}
}
