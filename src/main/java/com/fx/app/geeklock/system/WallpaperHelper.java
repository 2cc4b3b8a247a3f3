/*
 * Returns the current system wallpaper as a drawable from WallpaperManager's getFastDrawable; the
 * wallpaper settings row shows it as its preview.
 */
package com.fx.app.geeklock.system;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

public class WallpaperHelper {

    public static Drawable getWallpaper(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        return wallpaperManager.getFastDrawable();
    }

}
