/*
 * The keyguard states recorded by RuntimeController.setState; only SHOWN triggers a notification
 * hook there.
 */
package com.fx.app.geeklock.core.runtime;

public enum KeyguardState {
	
	SHOWN,HIDDEN,DISMISSED
}
