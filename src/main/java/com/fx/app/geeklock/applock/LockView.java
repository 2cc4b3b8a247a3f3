/*
 * Full-screen overlay window that covers a locked app until the lock plugin reports a result.
 * AppLockWatcher creates one instance and calls showFor, which adds this view to the WindowManager
 * and starts a blurred wallpaper load if no bitmap is cached yet. onPluginSelected calls
 * hideOverlay, which reports the unlock to the watcher and removes the window. Cancel, back and
 * any verify callback, whatever its result, call dismissOverlay, which relocks the app, goes home
 * and removes the window 200 ms later. The attached flag decides whether showFor adds a new
 * window.
 */
package com.fx.app.geeklock.applock;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fx.app.geeklock.plugins.locker.LockEventListener;
import com.fx.app.geeklock.plugins.locker.LockHandler;
import com.fx.app.geeklock.plugins.locker.LockPlugin;
import com.fx.app.geeklock.plugins.locker.LayoutType;
import com.fx.app.geeklock.plugins.locker.PluginRegistry;
import com.fx.app.geeklock.wallpaper.WallpaperLoader;
import com.fx.app.jikem.R;
import com.fx.base.app.AppInfo;
import com.fx.base.ui.SettingsLauncher;

public class LockView extends FrameLayout implements LockEventListener {

    /**
     * Package-private so WallpaperFadeTask can set the bitmap and fade it in.
     */
    ImageView wallpaperView;
    private RelativeLayout container;
    private Button cancelButton;
    private LockHandler locker;
    /**
     * Pattern view that the plugin handler created inside container; it is kept so bindPattern can
     * detach it before creating a replacement.
     */
    private com.fx.app.geeklock.plugins.locker.LockView patternLocker;
    /**
     * True while a blurred wallpaper load is pending; WallpaperLoadCallback clears it and stores
     * wallpaperBitmap.
     */
    boolean loadingWallpaper;
    Bitmap wallpaperBitmap;
    /**
     * App currently covered, set by showFor and handed back to the watcher on hide or dismiss.
     */
    private AppInfo info;
    WindowManager windowManager;
    private boolean attached;
    private AppLockWatcher owner;

    public LockView(AppLockWatcher owner, Context context) {
        super(context);
        this.owner = owner;
        initViews();
    }


    /**
     * Being focusable in touch mode lets the overlay receive key events such as back in onKeyDown.
     */
    public void initViews() {
        setFocusableInTouchMode(true);
        setFocusable(true);
        Context context = getContext();
        locker = PluginRegistry.getInstance().getAppLockHandler();
        locker.addLockListener(this);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Because this frame is passed as root, the layout is attached as its children and the
        // returned view is this frame.
        View view  = LayoutInflater.from(context).inflate(R.layout.app_lock_view,this);
        wallpaperView = (ImageView) view.findViewById(R.id.applock_wallpaper_view);
        container = (RelativeLayout) view.findViewById(R.id.lock_view_parent);
        cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        bindPattern();
        requestFocus();
    }

    @Override
    public void onPluginSelected(LockHandler handler, LockPlugin plugin) {
        hideOverlay();
    }

    @Override
    public void onPluginVerify(LockHandler handler, LockPlugin plugin, int result) {
        dismissOverlay();
    }

    /**
     * If the window is already attached, only info changes, so the overlay that is showing is
     * reused for the new app.
     */
    public void showFor(AppInfo info) {
        this.info = info;
        if (!attached) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // DISMISS_KEYGUARD and SHOW_WHEN_LOCKED let the overlay appear above the keyguard;
            // LAYOUT_IN_SCREEN with MATCH_PARENT makes it cover the whole screen.
            params.flags  =
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            // A system-error window type stacks above normal app windows and needs overlay
            // permission.
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
            params.windowAnimations = R.style.AppAnim_LockWindow;
            params.format = PixelFormat.TRANSLUCENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            windowManager.addView(this, params);
            // Set at once rather than waiting for onAttachedToWindow, so a second showFor before
            // attachment does not add the view twice.
            attached = true;
            // The wallpaper loads on the first show. Later shows reuse wallpaperBitmap, and
            // wallpaper config changes reload it by calling loadWallpaper directly.
            if (wallpaperBitmap == null) {
                loadWallpaper();
            }
        }
    }

    /**
     * Runs at init and when the plugin name or enabled config changes; the old plugin view is
     * detached before a new one is created in Validation mode.
     */
    public void bindPattern() {
        if (patternLocker != null) {
            locker.detachView(patternLocker);
        }
        patternLocker = locker.createView(container, LayoutType.Validation);
    }

    public void loadWallpaper() {
        // The flag drops repeat requests while a load is pending.
        if (!loadingWallpaper) {
            loadingWallpaper = true;
            WallpaperLoader.getInstance().loadBlurred(new WallpaperLoadCallback(this));
        }
    }

    /**
     * Relocking first clears the grace window for info. The window is removed 200 ms after home is
     * launched, and RemoveViewTask skips the removal if the view has already gone.
     */
    public void dismissOverlay() {
        owner.relockPackage(info);
        SettingsLauncher.launchHome(getContext());
        postDelayed(new RemoveViewTask(this), 200);

    }

    /**
     * The watcher marks info as the unlocked package before the window goes, so the next
     * foreground change to that package does not lock it again.
     */
    public void hideOverlay() {
        this.owner.onPackageUnlocked(info);
        windowManager.removeView(this);
    }

    /**
     * attached is set as the window is added and cleared on detach, and keeps showFor from adding
     * the view twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the overlay counts as cancel: the app is relocked and the user goes home.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissOverlay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
