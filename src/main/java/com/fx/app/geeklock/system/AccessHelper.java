/*
 * Static checks and actions for the system access the lock screen relies on: disabling the system
 * keyguard, whether the app's notification or accessibility service is running, and whether
 * overlay and usage stats access are granted. The overlay and usage stats checks return true on
 * versions older than those that require a user grant.
 */
package com.fx.app.geeklock.system;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;

import com.fx.app.geeklock.core.GeekLockApplication;
import com.fx.app.geeklock.notification.AccessibilityService;
import com.fx.app.geeklock.notification.NotificationService;
import com.fx.base.AndroidVersion;
import com.fx.base.ui.ScreenHelper;

public class AccessHelper extends ScreenHelper {
    public static void disableSystemKeyguard(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("geeklock_keyguardLock");
        keyguardLock.disableKeyguard();
    }

    /**
     * Inside the runtime process the services answer directly: NotificationService on KitKat and
     * later, AccessibilityService before that. Elsewhere, a missing binder or a failed remote call
     * gives false.
     */
    public static boolean isAccessEnabled(Context context) {
        GeekLockApplication app = GeekLockApplication.getInstance();
        // Outside the runtime process the answer comes from the service binder
        if(!app.isRuntimeProcess()){
            if(app.getServiceBinder()!=null){
                try {
                    return app.getServiceBinder().isRunning();
                } catch (RemoteException e) {
                }
                return false;
            }
            return false;
        }
        return AndroidVersion.isAtLeastKitKat() ? NotificationService.isEnabled() : AccessibilityService
                .isEnabled();
    }

    /**
     * Drawing over other apps is granted by the user from Marshmallow on; before, it comes with
     * the manifest.
     */
    public static boolean hasFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasUsageStatsPermission(Context context) {
        // Usage stats access is an app op from Lollipop on, and older versions return true. The op
        // is checked for this package's own uid and name, and only MODE_ALLOWED counts, so a
        // default or ignored mode gives false. A missing package info also leaves false.
        if (AndroidVersion.isAtLeastLollipop()) {
            boolean granted = false;
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid, applicationInfo.packageName);
                granted = (mode == AppOpsManager.MODE_ALLOWED);
            } catch (PackageManager.NameNotFoundException e) {
            }

            return granted;
        } else {
            return true;
        }
    }
}
