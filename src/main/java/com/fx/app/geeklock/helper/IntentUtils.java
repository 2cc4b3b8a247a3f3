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
     * Resolves the image-capture activity, then starts it as a launcher entry. Returns null when
     * nothing resolves or the start fails; errors are logged, not thrown.
     */
    public static ResolveInfo launchCamera(Context paramContext) {
        Intent localIntent1 = new Intent("android.media.action.IMAGE_CAPTURE");
        ResolveInfo localResolveInfo = null;
        try {
            localResolveInfo = paramContext.getPackageManager().resolveActivity(localIntent1, 0);
            Intent localIntent2 = new Intent();
            localIntent2.setFlags(268435456);
            localIntent2.setComponent(new ComponentName(localResolveInfo.activityInfo.packageName, localResolveInfo.activityInfo.name));
            localIntent2.setAction("android.intent.action.MAIN");
            localIntent2.addCategory("android.intent.category.LAUNCHER");
            paramContext.startActivity(localIntent2);
        } catch (Exception e) {
            Logger.log("Unable to launch camera: " + e);
            // Null tells the caller the camera was not started, even if an activity resolved.
            localResolveInfo = null;
        }
        return localResolveInfo;
    }

    /**
     * Request codes 100 and 101 let the result handler tell which picker answered.
     */
    public static void openImagePicker(Fragment paramFragment) {
        if (AndroidVersion.isAtLeastKitKat()) {
            Intent localIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
            localIntent.addCategory("android.intent.category.OPENABLE");
            localIntent.setType("image/*");
            paramFragment.startActivityForResult(localIntent, 100);
            return;
        }
        Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
        localIntent.setType("image/*");
        paramFragment.startActivityForResult(Intent.createChooser(localIntent, "选择一张壁纸"), 101);
    }

    /**
     * The first fragment is hidden, not removed, so it keeps its state; the back stack entry lets
     * Back undo both steps.
     */
    public static void replaceFragment(Fragment paramFragment1, Fragment paramFragment2) {
        FragmentTransaction localFragmentTransaction = paramFragment1.getFragmentManager().beginTransaction();
        localFragmentTransaction.hide(paramFragment1);
        localFragmentTransaction.add(R.id.root_content, paramFragment2);
        localFragmentTransaction.addToBackStack(null);
        localFragmentTransaction.commit();
    }

    /**
     * Not caught: if no activity can view the URI, startActivity throws.
     */
    public static void openUrl(Context paramContext, String paramString) {
        Uri localUri = Uri.parse(paramString);
        Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
        localIntent.setFlags(268435456);
        paramContext.startActivity(localIntent);
    }

    public static void startWebBrowse(Context paramContext, String paramString1, String paramString2,
                                      int paramInt) {
        Intent localIntent1 = new Intent("geeklock.action.web.view");
        localIntent1.putExtra("key_web_url", paramString1);
        localIntent1.putExtra("key_web_from", paramString2);
        localIntent1.putExtra("key_web_from_flag", paramInt);
        // Only the extras are copied; the action set on the first intent is dropped, and the
        // explicit component targets this app.
        Intent localIntent2 = new Intent();
        localIntent2.putExtras(localIntent1);
        localIntent2.addFlags(268435456);
        localIntent2.setComponent(new ComponentName(paramContext.getPackageName(), WebBrowseActivity.class.getName()));
        paramContext.startActivity(localIntent2);
    }

    public static void openWebBrowse(Context paramContext, String paramString) {
        startWebBrowse(paramContext, paramString, "", 0);
    }
}
