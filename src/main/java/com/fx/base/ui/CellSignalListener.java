package com.fx.base.ui;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.fx.device.event.CellSignalEvent;

import de.greenrobot.event.EventBus;

/**
 * Posts each new cell signal strength as a sticky CellSignalEvent with its level, 0 to 4.
 */
class CellSignalListener extends PhoneStateListener {

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		EventBus.getDefault().postSticky(new CellSignalEvent(signalStrength.getLevel()));
	}
}
