package com.fx.device.event;

import com.fx.base.ui.NetworkType;

/**
 * A signal level from 0 (none) to 3, posted sticky on EventBus.
 */
public class WifiSignalEvent {
	public final NetworkType type;
	public final int level;

	public WifiSignalEvent(NetworkType type, int level) {
		this.type = type;
		this.level = level;
	}
}
