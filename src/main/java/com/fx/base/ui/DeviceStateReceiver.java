package com.fx.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.fx.device.event.BatteryEvent;
import com.fx.device.event.BatteryState;
import com.fx.device.event.WifiSignalEvent;

import de.greenrobot.event.EventBus;

/**
 * Turns system broadcasts into EventBus events. The time tick goes on as the Intent it is; the
 * battery and Wi-Fi events are sticky, so a view that registers later gets the last one.
 */
class DeviceStateReceiver extends BroadcastReceiver {

	/** WifiView has four icons. */
	private static final int WIFI_LEVELS = 4;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_TIME_TICK.equals(action)) {
			EventBus.getDefault().post(intent);
		} else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
					/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			EventBus.getDefault().postSticky(new BatteryEvent(
					toState(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)), level));
		} else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
			postWifiLevel(WifiManager.calculateSignalLevel(
					intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, Integer.MIN_VALUE), WIFI_LEVELS));
		} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			// Connected: the level of the current connection; otherwise no signal.
			NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			int level = 0;
			if (info != null && info.isConnected()) {
				WifiManager wifi = (WifiManager) context.getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
				level = WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), WIFI_LEVELS);
			}
			postWifiLevel(level);
		}
	}

	private static BatteryState toState(int status) {
		switch (status) {
			case BatteryManager.BATTERY_STATUS_CHARGING:
				return BatteryState.Chargin;
			case BatteryManager.BATTERY_STATUS_FULL:
				return BatteryState.Full;
			default:
				return BatteryState.Discharging;
		}
	}

	private static void postWifiLevel(int level) {
		EventBus.getDefault().postSticky(new WifiSignalEvent(NetworkType.Wifi, level));
	}
}
