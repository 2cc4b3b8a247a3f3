package com.fx.app.geeklock.core.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

/**
 * Registered by RuntimeService for screen on and off. Screen off brings the keyguard up, screen
 * on pauses it (RuntimeController starts paused while the screen is on); both are posted on
 * EventBus, where the clock redraws.
 */
class ScreenStateReceiver extends BroadcastReceiver {

	final RuntimeService service;

	ScreenStateReceiver(RuntimeService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			RuntimeController.getInstance().enableKeyguard();
		} else {
			RuntimeController.getInstance().disableKeyguard();
		}
		EventBus.getDefault().post(intent);
	}
}
