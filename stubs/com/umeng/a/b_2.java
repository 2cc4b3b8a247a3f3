/*
 * Stand-in for UMeng analytics (com.umeng.a.b_2): no statistics are collected or sent; the calls
 * only go to the debug log.
 */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class b_2 {
    private static final String TAG = "UmengAnalytics";

    public static void c(Context context) {
        Log.d(TAG, "start " + context.getPackageName());
    }

    /** A page comes into view. */
    public static void a(String page) {
        Log.d(TAG, "page start " + page);
    }

    /** A page goes out of view. */
    public static void b(String page) {
        Log.d(TAG, "page end " + page);
    }
}
