package com.fx.device.event;

/**
 * The cell signal level from 0 (none) to 4, posted sticky on EventBus.
 */
public class CellSignalEvent {
	public final int level;

	public CellSignalEvent(int level) {
		this.level = level;
	}
}
