/*
 * Stand-in for the UMeng feedback agent (com.umeng.fb.a_2), which can't be had: there is no
 * feedback service, so nothing is synced or opened, and the log says so.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class a_2 {
    private static final String TAG = "UmengFeedback";

    public a_2(Context context) {
    }

    /** Would fetch replies to earlier feedback. */
    public void c() {
        Log.i(TAG, "No feedback service; no replies to sync");
    }

    /** Would open the feedback screen. */
    public void e() {
        Log.i(TAG, "No feedback service; feedback screen not opened");
    }
}
