package com.fx.app.geeklock.selector;

import android.app.Activity;
import android.content.Intent;

import com.fx.app.geeklock.activity.SettingsAppSelectorActivity;
import com.fx.app.geeklock.applock.AppLockManager;
import com.fx.app.geeklock.applock.store.LockedAppStore;
import com.fx.app.geeklock.notification.filter.AppNotificationFilter;
import com.fx.app.jikem.R;

/**
 * The manager that manage App List Selection.
 */
public class AppSelectorManager {
    /**
     * Created lazily. getInstance is synchronized so two threads cannot create two instances.
     */
    private static AppSelectorManager instance;

    private AppListLoader loader = new AppListLoader();
    private AppSelectionListener selectListener;
    private AppSelectorCallback listCallback;

    public static synchronized AppSelectorManager getInstance() {
        if (instance == null) {
            instance = new AppSelectorManager();
        }
        return instance;
    }

    /**
     * Launch the selector Activity.
     * @param listener listener for app selection event.
     * @param callback call to decide which apps are listed.
     * @param selectorTitle title id of the selector page.
     */
    private void startSelector(Activity activity, AppSelectionListener listener,
                               AppSelectorCallback callback, int selectorTitle) {
        // Kept here so the selector activity and the loader can fetch them until reset clears
        // them.
        this.selectListener = listener;
        this.listCallback = callback;

        Intent selectorIntent = new Intent(activity, SettingsAppSelectorActivity.class);
        selectorIntent.putExtra("title", selectorTitle);
        // Request code 100 identifies this selector's result to the calling activity.
        activity.startActivityForResult(selectorIntent, 100);
    }

    /**
     * Open the App Selector for Notification management page.
     */
    public void openNotificationSelector(Activity activity) {
        AppNotificationFilter filter = new AppNotificationFilter(activity, 0);
        // The filter chooses which apps are listed and also receives the selection changes.
        startSelector(activity, filter, filter, R.string.settings_notifiy_app_selector_title);
    }

    /**
     * Get the application list loader.
     */
    public AppListLoader getLoader() {
        return loader;
    }

    /**
     * Open the app selector for App Lock management page.
     */
    public void openAppLockSelector(Activity activity) {
        LockedAppStore store = AppLockManager.getInstance(activity).getStore();
        // The locked-app store chooses which apps are listed and also receives the selection
        // changes.
        startSelector(activity, store, store, R.string.settings_applock_selector_title);
    }

    /**
     * Get the listener provided by selector manager.
     */
    public AppSelectionListener getListener() {
        return selectListener;
    }

    /**
     * Get the callback provided by selector manager.
     */
    public AppSelectorCallback getCallback() {
        return listCallback;
    }

    /**
     * After this the loader lists no apps, because isSelected returns false without a callback.
     */
    public void reset() {
        selectListener = null;
        listCallback = null;
    }
}
