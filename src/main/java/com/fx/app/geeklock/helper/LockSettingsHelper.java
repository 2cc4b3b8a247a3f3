package com.fx.app.geeklock.helper;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.fx.app.jikem.R;
import com.fx.base.ui.LockScreenActivity;

/**
 * The "create shortcut lock" setting: a home-screen shortcut that turns the screen off.
 */
public class LockSettingsHelper {

    /**
     * Asks the launcher to add the lock shortcut. Its target locks through the device admin,
     * which the caller has had the user activate first.
     */
    public static void addLockShortcut(Activity activity) {
        Intent lock = new Intent(activity, LockScreenActivity.class);
        lock.setAction(Intent.ACTION_MAIN);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(activity, "lock_screen")
                .setShortLabel(activity.getString(R.string.shortcut_lock_screen))
                .setIcon(IconCompat.createWithResource(activity, R.drawable.ic_launcher))
                .setIntent(lock)
                .build();
        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null);
    }
}
