package com.fx.base.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Target of the lock shortcut: turns the screen off and closes without showing anything.
 */
public class LockScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenHelper.lockScreen(this);
		finish();
	}
}
