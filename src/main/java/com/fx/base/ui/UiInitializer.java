package com.fx.base.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Starts, once per process, the feed of device state on EventBus: the time tick, the battery, the
 * Wi-Fi and the cell signal.
 */
public class UiInitializer {

	public static void initialize(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(new DeviceStateReceiver(), filter);

		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		telephony.listen(new CellSignalListener(), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}
}
