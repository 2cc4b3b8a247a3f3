/*
 * Puts the keyguard view into a full-screen overlay window through WindowManager and takes it away
 * again, keeping the controller's keyguard state in step. show acts only when the state is not
 * SHOWN and the keyguard is enabled in the app config. hide always detaches an attached view and
 * marks the state HIDDEN. A one-shot pending action runs right after the next hide, but show
 * discards it, so it must be set after the lock screen is shown.
 */
package com.fx.app.geeklock.keyguard;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.core.runtime.KeyguardState;
import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.keyguard.widget.KeyguardView;
import com.fx.app.geeklock.keyguard.widget.crossview.CrossPosition;
import com.fx.app.jikem.R;

public class LockScreenWindow {
	private Runnable pendingAction;
	private RuntimeController controller;
	private WindowManager windowManager;

	public LockScreenWindow(RuntimeController controller) {
		this.controller = controller;
		this.windowManager = ((WindowManager) this.controller.getContext().getSystemService("window"));
	}

	private void clearPendingAction() {
		this.pendingAction = null;
	}

	public void hide() {
		KeyguardView view = this.controller.getKeyguardView();
		if (view.isAttachedToWindow())
			this.windowManager.removeView(view);
		this.controller.setState(KeyguardState.HIDDEN);
		// The action runs after the state is HIDDEN, so it sees the lock screen as gone. Clearing
		// it afterward stops it from running again on a later hide.
		if (this.pendingAction != null)
			this.pendingAction.run();
		clearPendingAction();
	}

	public void show(CrossPosition position) {
		clearPendingAction();
		if ((this.controller.getState() != KeyguardState.SHOWN) && (AppConfig.getInstance().isKeyguardEnabled())) {
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.flags = 290063616;
			// This system window type is drawn above ordinary application windows.
			params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
			params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
			params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
			params.windowAnimations = R.style.AppAnim_LockWindow;
			params.format = PixelFormat.TRANSLUCENT;
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.height = WindowManager.LayoutParams.FILL_PARENT;
			params.gravity = Gravity.CENTER;
			// 初始化窗口
			KeyguardView view = this.controller.getKeyguardView();
			// Detaching first means a view that is still attached is never added a second time.
			if (view.isAttachedToWindow())
				this.windowManager.removeView(view);
			// 没有显示 显示上
			view.showScreen(position);
			this.windowManager.addView(view, params);
			// Applied after addView so that it acts on the view's new window.
			view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			this.controller.setState(KeyguardState.SHOWN);
		}
	}

	public void setPendingAction(Runnable action) {
		this.pendingAction = action;
	}
}
