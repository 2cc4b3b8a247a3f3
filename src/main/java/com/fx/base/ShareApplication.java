package com.fx.base;

import android.app.Activity;
import android.app.Application;

import com.umeng.socialize.b.f;

/**
 * Application base that keeps the running instance and hands out the share controller.
 */
public class ShareApplication extends Application {

	private static ShareApplication instance;

	public static ShareApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * A fresh controller for each share, so one share's contents and listener don't carry over.
	 */
	public f getShareConfig(Activity activity) {
		return new f();
	}
}
