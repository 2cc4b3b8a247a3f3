/*
 * In-memory map of locked packages backed by LitePal rows of LockedAppInfo. reload rebuilds the
 * map from the database, and isLocked reads only the map. The app selector callbacks mark
 * installed apps as selected when they are locked. A selection toggles that package's row, reloads
 * the map and broadcasts the change.
 */
package com.fx.app.geeklock.applock.store;

import android.content.Context;
import android.content.Intent;

import com.fx.app.geeklock.applock.model.LockedAppInfo;
import com.fx.app.geeklock.selector.AppSelectionListener;
import com.fx.app.geeklock.selector.AppSelectorCallback;
import com.fx.app.geeklock.selector.InstallAppInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class LockedAppStore  implements AppSelectorCallback, AppSelectionListener {

    private Map<String, LockedAppInfo> lockedApps;
    private Context context;

    public LockedAppStore(Context context) {
        this.context  = context;
        lockedApps = new HashMap<>();
        reload();

    }
    private void sendChangeBroadcast() {
        // setPackage limits delivery of the broadcast to receivers inside this app.
        Intent intent = new Intent("geeklock.action.applock.appsChanged");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }


    public void reload() {
        List<LockedAppInfo> apps = DataSupport.findAll(LockedAppInfo.class);
        lockedApps.clear();
        for (LockedAppInfo info : apps) {
            String pkg = info.getPackageName();
            // If several rows share a package name, the first one found is kept.
            if (!lockedApps.containsKey(pkg)) {
                lockedApps.put(info.getPackageName(),info);
            }
        }
    }


    @Override
    public void onAppAdded(InstallAppInfo appInfo) {
        appInfo.selected = isLocked(appInfo.packageName);
    }

    @Override
    public boolean isSelected(String pkg) {
        return true;
    }

    public boolean isLocked(String packageName) {
        if (lockedApps.size() == 0) {
            return false;
        }
        return lockedApps.containsKey(packageName);
    }

    @Override
    public void onAppSelected(InstallAppInfo appInfo) {
        String pkg = appInfo.packageName;

        List<LockedAppInfo> infos = DataSupport.where("packageName = ?", appInfo.packageName)
                .find(LockedAppInfo.class);
        // No row means the package was unlocked, so selecting it adds a lock. An existing row
        // means the lock is removed, and every row with that name is deleted.
        if (infos == null || infos.size() == 0) {
            new LockedAppInfo(pkg).save();
            reload();
        }else {
            DataSupport.deleteAll(LockedAppInfo.class,"packageName = ?",pkg);
            reload();
        }
        sendChangeBroadcast();
    }
}
