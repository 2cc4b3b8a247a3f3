/*
 * Stand-in for the company's analytics set-up (com.fx.analytics.AnalyticsInitializer), which
 * can't be had: no statistics service is started; the call only goes to the debug log.
 */
package com.fx.analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsInitializer {

    public static void initialize(Context context) {
        Log.d("Analytics", "No analytics service for " + context.getPackageName());
    }
}
