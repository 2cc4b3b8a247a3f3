package com.fx.device.event;

/**
 * The battery's charge state, from BatteryManager's status.
 */
public enum BatteryState {
	Chargin,
	Full,
	/** Not charging: on battery, plugged but not charging, or unknown. */
	Discharging
}
