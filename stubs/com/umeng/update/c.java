/*
 * Stand-in for the UMeng update SDK's agent (com.umeng.update.c), which can't be had: there is no
 * update server, so every check answers that there is no update.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c {
    /** The status a check reports when there is no newer version (0 would mean one was found). */
    public static final int STATUS_NO_UPDATE = 1;

    private static l listener;

    /** Sets the listener that hears the result of the checks. */
    public static void a(l updateListener) {
        listener = updateListener;
    }

    /** A check asked for by the user: the listener hears that there is no update. */
    public static void a(Context context) {
        Log.i("UmengUpdate", "No update service; reporting no update");
        if (listener != null) {
            listener.a(STATUS_NO_UPDATE, null);
        }
    }

    /** The automatic check at start: with no update, nothing is shown. */
    public static void b(Context context) {
        Log.i("UmengUpdate", "No update service; automatic check finds no update");
    }

    /** Would show the found update; no check ever finds one. */
    public static void a(Context context, p updateInfo) {
        Log.i("UmengUpdate", "No update service; no update to show");
    }
}
