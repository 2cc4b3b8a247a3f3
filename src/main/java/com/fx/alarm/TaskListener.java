package com.fx.alarm;

import android.content.Intent;

/**
 * Called when the alarm of a scheduled task fires.
 */
public interface TaskListener {

	void onTrigger(AlarmTask task, Intent intent);
}
