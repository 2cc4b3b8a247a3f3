package com.fx.device.event;

/**
 * The battery's state and level in percent, posted sticky on EventBus.
 */
public class BatteryEvent {
	public final BatteryState state;
	public final int level;

	public BatteryEvent(BatteryState state, int level) {
		this.state = state;
		this.level = level;
	}
}
