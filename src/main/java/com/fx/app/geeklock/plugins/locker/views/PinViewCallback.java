/*
 * Pad listener that ignores intermediate changes and sends each completed PIN to the layout:
 * confirmPin in Edit mode, verifyPin in any other mode.
 */
package com.fx.app.geeklock.plugins.locker.views;

import com.fx.app.geeklock.plugins.locker.LayoutType;

class PinViewCallback implements PinInputListener{
	final PinCodeLayout owner ;
	PinViewCallback(PinCodeLayout owner) {
		this.owner = owner ;
	}

	@Override
	public void onPinChanged(String text) {
		
	}

	@Override
	public void onPinCompleted(String text) {
        if (owner.mode == LayoutType.Edit) {
            owner.confirmPin(text);
        } else {
            owner.verifyPin(text);
        }
	}
	
}
