/*
 * Routes keypad clicks to the PIN pad: a key with no tag deletes the last digit, and any other key
 * appends its tag text.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.view.View;

class KeypadClickListener implements View.OnClickListener {
	final PinCodePad owner ;
	KeypadClickListener(PinCodePad owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() == null) {
            owner.deleteDigit();
        } else {
            owner.appendDigit(v.getTag().toString());
        }
	}
}
