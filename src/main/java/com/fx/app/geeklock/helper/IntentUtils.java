/*
 * Static helpers that start other screens: the camera app, a system image picker, a fragment swap
 * inside the root container, and a URL opened either in an external viewer or in the app's own web
 * browse activity. The methods share no state, and each one builds an Intent or a fragment
 * transaction and fires it immediately.
 */
package com.fx.app.geeklock.helper;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.fx.app.geeklock.activity.WebBrowseActivity;
import com.fx.app.jikem.R;
import com.fx.base.AndroidVersion;
import com.fx.base.log.Logger;

public class IntentUtils {
    /**
     * Resolves which activity handles image capture, then starts that app's launcher entry instead
     * of the capture action, so no photo result comes back. Any failure, including no activity
     * resolving, is logged and makes the method return null.
     */
    public static ResolveInfo launchCamera(Context context) {
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        ResolveInfo resolveInfo = null;
        try {
            resolveInfo = context.getPackageManager().resolveActivity(captureIntent, 0);
            Intent launchIntent = new Intent();
            // Needed when the context is not an Activity, such as an application or service
            // context.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            launchIntent.setAction("android.intent.action.MAIN");
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            context.startActivity(launchIntent);
        } catch (Exception e) {
            Logger.log("Unable to launch camera: " + e);
            resolveInfo = null;
        }
        return resolveInfo;
    }

    public static void openImagePicker(Fragment fragment) {
        // KitKat and later use the document picker with request code 100, and older versions use a
        // chooser over GET_CONTENT with code 101, so the fragment's result handling must accept
        // both codes.
        if (AndroidVersion.isAtLeastKitKat()) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");
            fragment.startActivityForResult(intent, 100);
            return;
        }
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(intent, "选择一张壁纸"), 101);
    }

    /**
     * The current fragment is hidden rather than removed, so it keeps its state, and the back
     * stack entry brings it back on Back.
     */
    public static void replaceFragment(Fragment current, Fragment next) {
        FragmentTransaction transaction = current.getFragmentManager().beginTransaction();
        transaction.hide(current);
        transaction.add(R.id.root_content, next);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWebBrowse(Context context, String url, String from,
                                      int fromFlag) {
        Intent viewIntent = new Intent("geeklock.action.web.view");
        viewIntent.putExtra("key_web_url", url);
        viewIntent.putExtra("key_web_from", from);
        viewIntent.putExtra("key_web_from_flag", fromFlag);
        // Only the extras are copied from the carrier intent, and the target is set explicitly by
        // class name, so the custom action string never reaches the started intent.
        Intent intent = new Intent();
        intent.putExtras(viewIntent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(context.getPackageName(), WebBrowseActivity.class.getName()));
        context.startActivity(intent);
    }

    public static void openWebBrowse(Context context, String url) {
        // Uses an empty source and flag 0.
        startWebBrowse(context, url, "", 0);
    }
}
