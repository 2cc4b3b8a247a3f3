/*
 * Initializes LitePal with the given Context so DataSupport queries can run.
 */
package com.fx.app.geeklock.init;

import android.content.Context;

import org.litepal.LitePalApplication;

public class DatabaseInitializer {
    public static void initialize(Context context){
        LitePalApplication.initialize(context);
    }
}
