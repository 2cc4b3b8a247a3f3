/*
 * Root lock-screen view. A hidden camera mask lies beneath the inflated content, which holds the
 * wallpaper, a background mask, the status icons and a CrossView pager with left, central and
 * bottom pages. The view follows the pager's position changes and drags, AppConfig's wallpaper
 * settings, and sticky EventBus events for notifications, battery and signal. The mask's alpha
 * follows the drag distance, with a floor of 1.0 while notifications exist and 0.2 otherwise. A
 * blurred wallpaper reaches the mask asynchronously through WallpaperLoadCallback and
 * WallpaperApplyTask. release undoes the constructor's registrations and frees the bitmaps.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.fx.device.event.BatteryEvent;
import com.fx.device.event.BatteryState;
import com.fx.device.event.CellSignalEvent;
import com.fx.device.event.WifiSignalEvent;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.wallpaper.WallpaperLoader;
import com.fx.app.geeklock.keyguard.widget.crossview.BottomPageView;
import com.fx.app.geeklock.keyguard.widget.crossview.CentralPageView;
import com.fx.app.geeklock.keyguard.widget.crossview.CrossPosition;
import com.fx.app.geeklock.keyguard.widget.crossview.CrossView;
import com.fx.app.geeklock.keyguard.widget.crossview.CrossViewCallback;
import com.fx.app.geeklock.keyguard.widget.crossview.LeftFlipperView;
import com.fx.app.geeklock.plugins.locker.PluginRegistry;
import com.fx.app.geeklock.widget.BatteryView;
import com.fx.app.geeklock.widget.SignalView;
import com.fx.app.geeklock.widget.WifiView;
import com.fx.app.jikem.R;
import com.fx.base.ConfigItem;
import com.fx.base.ResultCallback;
import com.fx.base.ui.NetworkType;

import de.greenrobot.event.EventBus;

/**
 * 锁屏视图
 */
public class KeyguardView extends FrameLayout implements CrossViewCallback, ResultCallback {

    private final Context context;
    /**
     * Package-visible so that helper Runnables can call dismissKeyguard and watchApp on it.
     */
    final RuntimeController runtime;

    private View contentView;
    private View cameraMaskView;// 相机遮罩视图
    /**
     * Backs the overridden isAttachedToWindow; onAttachedToWindow sets it and onDetachedFromWindow
     * clears it.
     */
    private boolean attached;

    /**
     * Package-visible so that WallpaperApplyTask can read the current page.
     */
    CrossView crossView;

    private WifiView wifiView;
    private BatteryView batteryView;
    private SignalView signalView;
    private KeyguardWallpaperView wallpaperView;
    /**
     * Package-visible so that WallpaperApplyTask can set the loaded bitmap into it and fade it in.
     */
    KeyguardMaskView maskView;

    private Animation shakeAnimation;// 中屏点击抖动动画

    private int notificationCount;// 用于遮罩动画的通知数量

    /**
     * Main-looper handler, so WallpaperLoadCallback can move bitmap application onto the UI thread
     * whichever thread the loader calls back on.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * KeyguardTouchListener reads this; initViews creates it before attaching that listener.
     */
    GestureDetector gestureDetector;

    final AppConfig config;

    public KeyguardView(RuntimeController runtime) {
        super(runtime.getContext());

        this.runtime = runtime;
        context = runtime.getContext();

        config = AppConfig.getInstance();
        // Registers for the config changes handled in onResult; release removes the listener.
        config.addResultListener(this);

        initViews();
        // Sticky registration delivers the last notification, battery and signal events
        // immediately. It has to come after initViews because those handlers use the views found
        // there.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reloads the wallpaper only when the layout bounds changed, not on every layout pass.
        if (changed) {
            loadWallpaper();
        }
    }

    private void setNotificationCount(int count) {
        notificationCount = count;
        refreshMaskAlpha();
    }

    private Animation getShakeAnimation() {
        // Loaded on the first tap and reused afterwards.
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.click_shake);
        }
        if (!shakeAnimation.isFillEnabled()) {
            shakeAnimation.cancel();
        }
        return shakeAnimation;
    }

    /** 单次点击处理 */
    final void handleSingleTap() {
        // Taps during a scroll are ignored. Off the central page a tap calls snapToCurrentScreen;
        // on the central page the pager plays the shake animation.
        if (!crossView.isScrolling()) {
            if (!crossView.isAtScreen(CrossPosition.CENTRAL)) {
                crossView.snapToCurrentScreen();
            } else {
                crossView.startAnimation(getShakeAnimation());
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        setFocusable(true);
        setFocusableInTouchMode(true);

        // 相机遮罩，默认隐藏
        cameraMaskView = LayoutInflater.from(context).inflate(R.layout.keyguard_view_camera_mask, null);
        cameraMaskView.setVisibility(INVISIBLE);
        addView(cameraMaskView, 0);

        // 界面视图初始化
        contentView = LayoutInflater.from(context).inflate(R.layout.keyguard_view, null);

        maskView = (KeyguardMaskView) contentView.findViewById(R.id.keyguard_view_background_mask);
        // Starts at the 0.2 floor that getBackgroundMaskAlpha returns when there are no
        // notifications.
        maskView.setAlpha(0.2f);

        wallpaperView = (KeyguardWallpaperView) contentView.findViewById(R.id.keyguard_wallpaper_view);
        wallpaperView.setSensorEnable(config.isKeyguardWallpaperSensorEnabled());

        wifiView = (WifiView) contentView.findViewById(R.id.status_bar_wifi);
        batteryView = (BatteryView) contentView.findViewById(R.id.status_bar_battery_view);
        signalView = (SignalView) contentView.findViewById(R.id.status_bar_signal);

        // 初始化交互界面
        crossView = (CrossView) contentView.findViewById(R.id.keyguard_view_crossview);
        // Pages are set as left, central and bottom; CentralPageView is also given this view.
        crossView.setPageView(new LeftFlipperView(crossView, context));
        crossView.setPageView(new CentralPageView(crossView, context, this));
        crossView.setPageView(new BottomPageView(crossView, context));

        // 中屏手势事件监听
        gestureDetector = new GestureDetector(context, new KeyguardGestureListener(this));
        crossView.setOnTouchListener(new KeyguardTouchListener(this));
        // Subscribes this view to onPositionChanged and onPositionDragged.
        crossView.addListener(this);

        // Index 1 keeps the content above the camera mask added at index 0.
        addView(contentView, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches always pass on to the children, including the cross view
        // and its gesture detector.
        return false;
    }

    /** 加载壁纸 */
    private void loadWallpaper() {
        // Shows the loader's current drawable at once when there is one, then starts the blurred
        // reload for the mask.
        Drawable drawable = WallpaperLoader.getInstance().getCurrentDrawable();
        if (drawable != null) {
            wallpaperView.setImageDrawable(drawable);
        }

        reloadWallpaper();
    }

    /** 刷新蒙板透明度 */
    private void refreshMaskAlpha() {
        applyMaskAlpha(getBackgroundMaskAlpha(), true);
    }

    private void applyMaskAlpha(float alpha, boolean animateChange) {
        // Clamps to the range 0.2 to 1.0; e.g. 1.4 becomes 1.0 and 0.05 becomes 0.2.
        alpha = Math.max(Math.min(alpha, 1.0f), 0.2f);

        if (!animateChange) {
            maskView.setAlpha(alpha);
        } else {
            // Cancels any running fade so that the new target replaces it rather than competing
            // with it.
            maskView.animate().cancel();
            maskView.animate().alpha(alpha).setDuration(300).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        com.umeng.a.b_2.a(getClass().getSimpleName());
    }

    /**
     * 加载器回调得到的壁纸图片，显示在背景蒙板上
     */
    Bitmap wallpaperBitmap;

    /** 回收旧图片后重新异步加载壁纸图片 */
    private void reloadWallpaper() {
        // Recycles the previous bitmap first so that only one blurred wallpaper is held; the new
        // one arrives later through WallpaperLoadCallback.
        recycleWallpaper();
        WallpaperLoader.getInstance().loadBlurred(new WallpaperLoadCallback(this));
    }

    /** 回收原壁纸图片 */
    private void recycleWallpaper() {
        if (wallpaperBitmap != null) {
            // The image is detached from the mask before recycle so the view does not draw a
            // recycled bitmap.
            maskView.destroyDrawingCache();
            maskView.setImageBitmap(null);
            wallpaperBitmap.recycle();
            wallpaperBitmap = null;
        }
    }

    /** 根据滑动位置设置蒙板透明度 */
    private void setBackgroundMaskAlpha(float alpha) {
        // Drag values are clamped between the notification floor and 1.0. With notifications,
        // every drag keeps the alpha at 1.0. Without them, a drag of 0.6 gives 0.6 and 0.1 gives
        // 0.2. The value is applied without animation so the mask follows the finger.
        float min = getBackgroundMaskAlpha();
        alpha = Math.max(Math.min(alpha, 1.0f), min);
        applyMaskAlpha(alpha, false);
    }

    /**
     * 释放本视图的所占用资源
     */
    public void release() {
        // Nulls the wallpaper and mask views, so nothing that uses them may run after release.
        wallpaperView.destroyDrawingCache();
        wallpaperView = null;
        maskView.destroyDrawingCache();
        maskView = null;
        if (wallpaperBitmap != null) {
            wallpaperBitmap.recycle();
            wallpaperBitmap = null;
        }

        config.removeResultListener(this);
        EventBus.getDefault().unregister(this);
        crossView.release();
    }

    /**
     * 定位到指定界面位置
     */
    public void showScreen(CrossPosition location) {
        // Sets the content to zero offset and alpha 0, then jumps without animation to the
        // requested page; the fade back to full alpha runs in onAttachedToWindow.
        cameraMaskView.setVisibility(INVISIBLE);
        contentView.setTranslationY(0);
        contentView.setAlpha(0);
        crossView.setScreen(location, false);
    }

    @Override
    public void onPositionChanged(CrossPosition previous, CrossPosition current) {
        if (current != CrossPosition.CENTRAL) {
            wallpaperView.pause();
        } else {
            wallpaperView.resume();
        }

        // Reaching the bottom page starts the unlock path; returning to the centre passes null to
        // postKeyguardTask.
        if (current == CrossPosition.BOTTOM) {
            handleUnlock();
        } else if (current == CrossPosition.CENTRAL) {
            runtime.postKeyguardTask(null);
        }
    }

    /** 根据滑动位置变更壁纸滤镜与背景蒙板透明度 */
    @Override
    public void onPositionDragged(CrossPosition previous, CrossPosition current, float distanceX, float distanceY) {
        // The larger absolute offset drives both the wallpaper filter and the mask, e.g. offsets
        // (-0.3, 0.7) give 0.7.
        float value = Math.max(Math.abs(distanceX), Math.abs(distanceY));
        wallpaperView.setColorFilter(value);
        setBackgroundMaskAlpha(value);
    }

    @Override
    public void onResult(ConfigItem group, String key, Object result) {
        // Only the two wallpaper keys reload the image. The sensor key expects a Boolean result,
        // and other keys are ignored.
        if (key.equals("config_keyguard_wallpaper_source")
                || key.equals("config_keyguard_wallpaper_value")) {
            loadWallpaper();
        } else if (key.equals("config_keyguard_wallpaper_sensor_enabled")) {
            wallpaperView.setSensorEnable((Boolean) result);
        }
    }

    /**
     * 逐渐淡出锁屏View，动画结束后执行runnable
     */
    public void fadeOut(final Runnable runnable) {
        // Fades only the content view over 200 ms; FadeOutListener runs the Runnable at the end.
        contentView.animate().alpha(0).setDuration(200).setListener(new FadeOutListener(this, runnable));
    }

    /** 处理解锁动作 */
    public void handleUnlock() {
        // With the plugin's lock handler disabled the keyguard is hidden directly; otherwise the
        // pager moves to the bottom page with animation.
        if (!PluginRegistry.getInstance().getKeyguardLockHandler().isEnabled()) {
            runtime.hideKeyguard();
        } else {
            crossView.setScreen(CrossPosition.BOTTOM, true);
        }
    }

    /** 显示相机遮罩 */
    public void showCameraMask() {
        cameraMaskView.setVisibility(VISIBLE);
    }

    /** 隐藏相机遮罩 */
    public void hideCameraMask() {
        cameraMaskView.setVisibility(INVISIBLE);
    }

    public CrossView getCrossView() {
        return crossView;
    }

    final float getBackgroundMaskAlpha() {
        // Floor for the mask alpha: fully opaque while any notification is listed, 0.2 otherwise.
        // WallpaperApplyTask compares against the same 0.2.
        return notificationCount > 0 ? 1.0f : 0.2f;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first returns the pager to the central page with animation; the key is still passed
        // on to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            CrossPosition currentScreen = crossView.getCurrentScreen();
            if (currentScreen != CrossPosition.CENTRAL)
                crossView.setScreen(CrossPosition.CENTRAL, true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        fadeInKeyguard();

        com.umeng.a.b_2.a(getClass().getSimpleName());
    }

    private void fadeInKeyguard() {
        // Fades from the alpha left by showScreen, 0, up to 1 over 200 ms. The null listener
        // removes any FadeOutListener left by an earlier fadeOut, so its Runnable does not run
        // when this fade-in ends.
        contentView.animate().alpha(1.0f).setDuration(200).setListener(null);
    }

    /**
     * The camera check runs after 50 ms and the unlock request after 150 ms, both through this
     * view's message queue.
     */
    public void scheduleDelayedActions() {
        // 监视相机应用
        postDelayed(new LaunchDefaultAppTask(this), 50);

        // 延迟解锁
        postDelayed(new DelayedUnlockTask(this), 150);
    }

    @Override
    public boolean isAttachedToWindow() {
        // Returns the flag kept by the attach and detach callbacks instead of the platform's own
        // check.
        return attached;
    }

    public void onEventMainThread(Intent intent) {
        // Only the notification-changed action matters. Its size extra, default 0, sets the count
        // and animates the mask to the new floor.
        if (intent.getAction().equals("geeklock.action.notification.changed")) {
            int size = intent.getIntExtra("size", 0);
            setNotificationCount(size);
        }
    }

    public void onEventMainThread(BatteryEvent event) {
        if (batteryView != null) {
            // Only the Chargin state counts as charging, so Full is passed to the battery view as
            // not charging.
            boolean isCharging = event.state == BatteryState.Chargin;
            batteryView.updateState(isCharging, event.level);
        }
    }

    public void onEventMainThread(WifiSignalEvent event) {
        // Only events of type Wifi update the wifi icon.
        if (event.type == NetworkType.Wifi) {
            wifiView.setSignalLevel(event.level);
        }
    }

    public void onEventMainThread(CellSignalEvent event) {
        // Cell-signal events update the signal icon only when that view was found.
        if (signalView != null) {
            signalView.setSignalLevel(event.level);
        }
    }

}
