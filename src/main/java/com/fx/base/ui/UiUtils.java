package com.fx.base.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

public class UiUtils {

	/**
	 * Makes the switch's row (its parent view) toggle the switch when tapped, so the whole row
	 * works as the switch.
	 */
	public static void bindToggle(SwitchCompat switcher) {
		((View) switcher.getParent()).setOnClickListener(new ToggleClickListener(switcher));
	}
}
