/*
 * Loads typefaces from the assets' fonts folder and keeps each one in a static map keyed by file
 * name, so repeat calls for a name return the same instance; for example, getClockFont creates
 * fonts/AndroidClock.ttf only on its first call. The normal font's file name comes from a string
 * resource.
 */
package com.fx.app.geeklock.system;

import android.content.Context;
import android.graphics.Typeface;

import com.fx.app.jikem.R;

import java.util.HashMap;
import java.util.Map;

public class FontCache {
    private static Map<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public static Typeface getNormalFont(Context context) {
        return loadFont(context, context.getString(R.string.normal_font_file));
    }

    public static Typeface loadFont(Context context, String fontName) {
        Typeface typeface = fontCache.get(fontName);
        if (null == typeface) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            fontCache.put(fontName, typeface);
        }
        return typeface;
    }

    public static Typeface getClockFont(Context context) {
        return loadFont(context, "AndroidClock.ttf");
    }

}
