/*
 * Process-wide helper that launches guide screens and the floating permissions window. create must
 * run before getInstance, which returns null until then; the stored Context starts every guide.
 * Each show*Guide method picks a layout and passes it, the confirm button id and centred gravity
 * to openGuide, which starts GuideViewerActivity with them as extras. showFloatGuideWindow instead
 * inflates GuidePermissionsView and adds it as a translucent window.
 */
package com.fx.app.geeklock.guide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.fx.app.geeklock.activity.GuideViewerActivity;
import com.fx.app.jikem.R;
import com.fx.base.RomUtils;

public class GuideManager {

    private Context context;

    private static GuideManager instance;

    public GuideManager(Context context) {
        this.context = context;
    }

    public static GuideManager getInstance() {
        return instance;
    }

    public static synchronized void create(Context context) {
        if (instance == null) {
            instance = new GuideManager(context);
        }
    }

    public void openGuide(int layoutId, int buttonId, int gravity) {
        Intent intent = new Intent(context, GuideViewerActivity.class);
        intent.putExtra("layout_id", layoutId);
        intent.putExtra("close_id", buttonId);
        intent.putExtra("layout_gravity", gravity);
        // NEW_TASK is needed because the stored context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the context argument, not the stored one, for both the view and the WindowManager.
     */
    public void showFloatGuideWindow(Context context, boolean finishOnClose) {
        try {
            GuidePermissionsView guideView = new GuidePermissionsView(context, finishOnClose);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Only flags, orientation and format are set; the no-argument LayoutParams supplies a
            // match-parent size and an application window type.
            params.flags  = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
            params.format = PixelFormat.TRANSLUCENT;
            windowManager.addView(guideView.getView(),params);
        } catch (IllegalStateException e) {
            // The guide window could not be added; nothing is shown.
        }

    }

    public  void showFloatGuideV6() {
        openGuide(R.layout.guide_settings_window_float_enable_miui_v6_view, R.id.guide_confirm_btn,Gravity.CENTER);
    }


    public  void showFloatGuide() {
        openGuide(R.layout.guide_settings_window_float_enable_miui_view, R.id.guide_confirm_btn,Gravity.CENTER);
    }

    public  void showNotifyGuide() {
        openGuide(R.layout.guide_settings_notify_enable_view, R.id.guide_confirm_btn,Gravity.CENTER);
    }

    public  void showUsageStatsGuide() {
        openGuide(R.layout.guide_settings_usage_stats_enable_view, R.id.guide_confirm_btn,Gravity.CENTER);
    }

    public  void showKeyguardGuide() {
        openGuide(R.layout.guide_settings_sys_keyguard_disable_view, R.id.guide_confirm_btn,Gravity.CENTER);
    }

    public  void showKeyguardGuideV6() {
        openGuide(R.layout.guide_settings_sys_keyguard_disable_miui_v6_view, R.id.guide_confirm_btn,Gravity.CENTER);
    }

    /**
     * This guide chooses its layout with the V6 check itself, while the float and keyguard guides
     * leave that choice to their callers.
     */
    public  void showAutoLaunchGuide() {
        if (RomUtils.isMiuiV6()) {
            openGuide(R.layout.guide_settings_auto_launch_miui_v6_view, R.id.guide_confirm_btn,Gravity.CENTER);
        }else {
            openGuide(R.layout.guide_settings_auto_launch_miui_view, R.id.guide_confirm_btn,Gravity.CENTER);
        }
    }

}
