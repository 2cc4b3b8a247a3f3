/*
 * Single coordinator for the lock screen. Its constructor builds the lock-screen window and the
 * app-lock watcher, binds RuntimeService, and subscribes to config results. Config changes arrive
 * through onResult and turn the keyguard on or off. Show, hide and dismiss requests go through
 * LockScreenWindow and the lazily built KeyguardView. runtimeBinder is filled in asynchronously by
 * RuntimeConnection, so watchApp does nothing until that connection is made.
 */
package com.fx.app.geeklock.core.runtime;

import android.content.Context;
import android.content.Intent;

import com.fx.app.geeklock.applock.AppLockWatcher;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.core.GeekLockApplication;
import com.fx.app.geeklock.keyguard.LockScreenWindow;
import com.fx.app.geeklock.keyguard.slot.SlotRegistry;
import com.fx.app.geeklock.keyguard.widget.KeyguardView;
import com.fx.app.geeklock.keyguard.widget.crossview.CrossPosition;
import com.fx.app.geeklock.notification.NotificationController;
import com.fx.base.ConfigItem;
import com.fx.base.ResultCallback;
import com.fx.base.ui.ScreenStateHelper;

public class RuntimeController implements ResultCallback {

	private static RuntimeController instance;

	public static RuntimeController getInstance() {
		return instance;
	}

	/**
	 * Being synchronized with a null check means repeated calls keep the first instance.
	 * getInstance returns null until this has run.
	 */
	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new RuntimeController(context);
		}
	}

	/**
	 * Set and cleared by RuntimeConnection. It is null before the first connect and after a
	 * disconnect.
	 */
	RuntimeBinder runtimeBinder;
	LockScreenWindow lockScreenWindow;
	AppLockWatcher appLockWatcher;
	private Context context;
	private KeyguardState state;
	private boolean keyguardPaused;
	
	public RuntimeController(Context context) {
		this.context = context;
		this.state = KeyguardState.HIDDEN;
		this.keyguardPaused = ScreenStateHelper.isScreenOn(context);

		this.lockScreenWindow = new LockScreenWindow(this);
		this.appLockWatcher = new AppLockWatcher(context);

		bindRuntimeService();

		AppConfig.getInstance().addResultListener(this);
		// The cast requires the context to be the GeekLockApplication itself, as it is when
		// GeekLockApplication.onCreate calls init.
		NotificationController.getInstance().attach((GeekLockApplication) context);
		SlotRegistry.getInstance().init(context);
	}

	public void watchApp(Context context, String packageName) {
		// Without a connected binder the request is dropped, not queued.
		if (runtimeBinder != null) {
			PackageWatcher watcher = new PackageWatcher(this, context);
			runtimeBinder.watchPackage(packageName, watcher);
		}
	}

	public void setState(KeyguardState state) {
		this.state = state;
		if (this.state == KeyguardState.SHOWN) {
			NotificationController.getInstance().onKeyguardShown();
		}
	}

	public void showKeyguard(CrossPosition screen) {
		lockScreenWindow.show(screen);
	}
	
	private KeyguardView keyguardView;

	@Override
	public void onResult(ConfigItem configItem, String key, Object value) {
		if ("config_keyguard_enabled".equals(key)) {
			// The value is unboxed as a Boolean, so this key must carry a Boolean. Turning the
			// keyguard off releases the view and forgets it, so the next getKeyguardView builds a
			// fresh one. Turning it on shows the keyguard at the central position.
			if (!(Boolean) value) {
				if (keyguardView != null) {
					keyguardView.release();
				}
				keyguardView = null;
			} else {
				showKeyguard(CrossPosition.CENTRAL);
			}
		} else if ("config_keyguard_notification_enabled".equals(key)) {
			NotificationController.getInstance().setEnabled((Boolean) value);
		} else if ("config_applock_enabled".equals(key)) {
		}
	}

	public void postKeyguardTask(Runnable task) {
		// The task is stored on the window rather than run here; LockScreenWindow decides when it
		// runs.
		lockScreenWindow.setPendingAction(task);
	}
	
	public void dismissKeyguard(boolean slowly, Runnable runnable) {
		// The runnable is queued first, so it is in place on either path. With slowly, the view
		// fades out and KeyguardTask then hides the window; otherwise the view's own unlock
		// handling runs. Both paths read keyguardView, which getKeyguardView must already have
		// created.
		postKeyguardTask(runnable);
		if (slowly) {
			hideKeyguard();
		} else {
			keyguardView.handleUnlock();
		}
	}

	public void hideKeyguard() {
		keyguardView.fadeOut(new KeyguardTask(this));
	}

	public void enableKeyguard() {
		// Enabling clears the pause flag and shows the keyguard at once. Disabling only sets the
		// flag.
		keyguardPaused = false;
		showKeyguard(CrossPosition.CENTRAL);
	}

	public void disableKeyguard() {
		keyguardPaused = true;
	}
	
	public Context getContext() {
		return context;
	}

	public KeyguardState getState() {
		return state;
	}

	public KeyguardView getKeyguardView() {
		// Built on first request; onResult may set it back to null to force a rebuild.
		if (keyguardView == null) {
			keyguardView = new KeyguardView(this);
		}
		return keyguardView;
	}
	
	public void checkApplock() {
		appLockWatcher.reload();
	}
	
	public void bindRuntimeService() {
		Intent intent = new Intent(context, RuntimeService.class);
		// Each call binds with a new RuntimeConnection, so each call makes a separate binding.
		context.bindService(intent, new RuntimeConnection(this), Context.BIND_AUTO_CREATE);
	}
}
