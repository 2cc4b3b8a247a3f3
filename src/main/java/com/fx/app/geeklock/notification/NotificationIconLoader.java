package com.fx.app.geeklock.notification;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The icon of the app that posted a notification, as the PackageManager has it; the default app
 * icon when that app is gone.
 */
public class NotificationIconLoader {

    public static Bitmap loadIcon(Context context, NotificationData data) {
        PackageManager packageManager = context.getPackageManager();
        Drawable icon;
        try {
            icon = packageManager.getApplicationIcon(data.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            icon = packageManager.getDefaultActivityIcon();
        }
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Vector and adaptive icons are drawn at their own size (1 px when they have none).
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
}
