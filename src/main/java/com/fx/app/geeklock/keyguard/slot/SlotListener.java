/*
 * Callbacks a slot's presenter receives about visibility and its view.
 */
package com.fx.app.geeklock.keyguard.slot;

public interface SlotListener {
	public abstract void onVisibilityChanged(boolean visible);

	public abstract void onViewChanged(SlotView slotView);
}
