package com.fx.app.geeklock.selector;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fx.app.geeklock.widget.recyclerview.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The loader which query all apps with launch Activity.
 * return the grouped app list to user through a callback.
 */
public class AppListLoader {
    private Executor executor;
    private Handler mainHandler;

    AppListLoader() {
        // A single thread runs loads one at a time in request order. Results are posted back to
        // the main thread.
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Query the installed Apps that have launch Activity and are accepted by the callback.
     */
    private List<InstallAppInfo> queryLaunchableApps(Context context) {
        // Runs on the loader thread, because loading labels and icons for every launcher activity
        // can be slow.
        PackageManager pm = context.getPackageManager();
        List<InstallAppInfo> availableApps = new ArrayList<InstallAppInfo>();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        // An app with several launcher activities appears once per activity.
        for (ResolveInfo resolveInfo : apps) {
            // Apps are skipped unless the callback accepts them. With no callback, every app is
            // skipped and the list is empty.
            if (!isSelected(resolveInfo.activityInfo.packageName)) continue;
            String label = resolveInfo.activityInfo.loadLabel(pm).toString();

            InstallAppInfo installAppInfo = new InstallAppInfo(resolveInfo.activityInfo.loadIcon(pm),
                    resolveInfo.activityInfo.packageName, label);
            reportApp(installAppInfo);
            availableApps.add(installAppInfo);
        }
        // Sorting puts apps of one letter next to each other, with '#' first, which
        // buildGroupedList relies on.
        Collections.sort(availableApps, AppInfoComparator.getInstance());
        return availableApps;
    }

    private void reportApp(InstallAppInfo appInfo) {
        AppSelectorCallback callback = AppSelectorManager.getInstance().getCallback();
        if (callback != null) {
            callback.onAppAdded(appInfo);
        }
    }

    private boolean isSelected(String pkgName) {
        AppSelectorCallback callback = AppSelectorManager.getInstance().getCallback();
        return callback != null ? callback.isSelected(pkgName) : false;
    }

    /**
     * Build the first character based group.
     * e.g. AA,Acrob->A; ZZ->Z
     * Each group is split into rows of at most 4 apps.
     * This code should run in background.
     */
    final void buildGroupedList(Context context, AppListCallback callback) {
        List<InstallAppInfo> appList = queryLaunchableApps(context);

        List<Item> outList = new ArrayList<>();
        // Maps each sort letter to its header index in outList. For example, 5 '#' apps give '#'
        // at 0, rows at 1 and 2, and 'A' at 3.
        SortedMap<String, Integer> sectionPositions = new TreeMap<>();

        int count = appList.size();
        String sortLetter = "";
        AppSelectorItem item = null;
        List<InstallAppInfo> itemHolder = null;
        for (int i = 0; i < count; i++) {
            InstallAppInfo appInfo = appList.get(i);
            // find an app item in a new group, add a group head first
            if (!TextUtils.equals(sortLetter, appInfo.sortLetter)) {
                // report the completed grouped data first
                if (item != null) {
                    // A short row ends when the group changes. For example, the fifth app of a
                    // group sits alone in its own row.
                    item.apps = itemHolder;
                    outList.add(item);
                }
                // add new group
                outList.add(new GroupItem(appInfo.sortLetter));
                sectionPositions.put(appInfo.sortLetter, outList.size() - 1);
                // build new grouped data
                itemHolder = null;
                item = null;
            }

            if (item == null) {
                item = new AppSelectorItem();
            }
            if (itemHolder == null) {
                itemHolder = new ArrayList<>();
            }
            itemHolder.add(appInfo);
            // A row closes at four apps or at the last app, so no app is left out. For example, 9
            // apps in one group give rows of 4, 4 and 1.
            if (itemHolder.size() == 4 || i == count - 1) {
                item.apps = itemHolder;
                outList.add(item);

                itemHolder = null;
                item = null;
            }
            sortLetter = appInfo.sortLetter;
        }
        // Posted to the main thread so the callback can touch views. With no apps, it delivers an
        // empty list and map.
        mainHandler.post(new AppListDeliverTask(this, callback, outList, sectionPositions));
    }

    /**
     * Load the grouped app list in background thread and report to callback.
     */
    public void loadApps(Context context, AppListCallback callback) {
        AppListLoadTask loadTask = new AppListLoadTask(this, context, callback);
        // Returns at once. The result arrives later on the main thread.
        executor.execute(loadTask);
    }
}
