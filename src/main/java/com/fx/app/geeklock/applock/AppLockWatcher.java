package com.fx.app.geeklock.applock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fx.app.geeklock.applock.store.LockedAppStore;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.base.ConfigItem;
import com.fx.base.ResultCallback;
import com.fx.base.app.AppInfo;
import com.fx.base.data.ConfigChangeListener;

import java.util.HashMap;

/**
 * On each foreground change, decides whether to cover the app coming to the front (the first
 * argument of onForegroundChanged; the second is the app being left) with the lock overlay.
 * Unlock state is kept only in memory, so it is lost when the process ends.
 */
public class AppLockWatcher implements ConfigChangeListener, ResultCallback{

    private Context context;
    private AppConfig config;
    private HashMap<String,PackageState> states;
    LockView lockView;
    private Handler handler;
    private LockedAppStore store;

    public AppLockWatcher(Context context) {
        this.context = context;
        config = AppConfig.getInstance();
        config.addResultListener(this);
        handler = new Handler(Looper.getMainLooper());
        store = new LockedAppStore(context);
        this.states = new HashMap<>();
        lockView = new LockView(this,this.context);
    }


    /**
     * True only if the package is unlocked and was left at most time ms ago. While leftAt is still
     * 0, the gap is the whole clock value, so this returns false.
     */
    private boolean isUnlockedWithin(AppInfo info, long time) {
        if (states.containsKey(info.packageName)) {
            PackageState state = states.get(info.packageName);
            if (state.unlocked && ((System.currentTimeMillis() - state.leftAt) <= time)) {
                return true;
            }
        }
        return false;
    }

    private boolean isUnlockedPackage(AppInfo info) {
        return info.packageName.equals(unlockedPackage);
    }

    /**
     * The package of the last unlock. It is cleared on relock and whenever a non-locked app is
     * left. A match skips the lock screen.
     */
    String unlockedPackage;

    /**
     * The first call creates and stores the state, so later calls share the same object.
     */
    private PackageState getState(AppInfo info) {
        PackageState state = null;
        if (states.containsKey(info.packageName)) {
            state = states.get(info.packageName);
        }else {
            state = new PackageState();
            states.put(info.packageName,state);
        }
        return state;
    }

    private void markUnlocked(AppInfo info) {
        unlockedPackage = info.packageName;
        PackageState state = getState(info);
        state.unlockedAt = System.currentTimeMillis();
        state.info = info;
        state.unlocked = true;
    }

    /**
     * A null app is ignored, and only locked packages get a leave time.
     */
    private void recordLeave(AppInfo info) {
        if (info == null) {
            return;
        }
        if (store.isLocked(info.packageName)) {
            PackageState state = getState(info);
            state.leftAt = System.currentTimeMillis();
            state.info = info;
        }
    }

    public void reload() {
        store.reload();
    }



    /**
     * Wallpaper keys reload the overlay background. Plugin and enable keys rebuild the pattern
     * view.
     */
    @Override
    public void onResult(ConfigItem item, String key, Object value) {
        if (key.equals("config_keyguard_wallpaper_source") || key.equals("config_keyguard_wallpaper_value")) {
            lockView.loadWallpaper();
        }else if (key.equals("config_applock_lock_plugin_name") || key.equals("config_applock_enabled")) {
            lockView.bindPattern();
        }
    }

    public void onPackageUnlocked(final AppInfo info) {
        markUnlocked(info);

    }

    /**
     * Runs only while app lock is enabled. The leave time is stamped on previous, while every lock
     * decision uses current.
     */
    @Override
    public void onForegroundChanged(AppInfo current, AppInfo previous) {
        if (config.isAppLockEnabled()) {
            recordLeave(previous);
            if (!store.isLocked(current.packageName)){
                unlockedPackage = null;
                return;
            }
            // Example: unlocked and left 9,000 ms ago stays open, but left 11,000 ms ago shows the
            // lock screen.
            if (!isUnlockedPackage(current)) {
                // An unlocked app that was left less than 10 seconds ago opens without asking again.
                if (isUnlockedWithin(current, 10 * 1000L)) {
                    markUnlocked(current);

                }else {
                    showLockScreen(current);
                }
            }
        }

    }

    /**
     * Clearing unlocked makes the next grace-window check fail. unlockedPackage is cleared as well.
     */
    public void relockPackage(AppInfo info) {
        unlockedPackage = null;
        PackageState state = getState(info);
        state.unlocked = false;
    }

    /**
     * Posting to the main-looper handler makes the overlay work run on the UI thread, whichever
     * thread calls this.
     */
    public void showLockScreen(final AppInfo info) {
        handler.post(new LockTask(this, info));
    }


}
