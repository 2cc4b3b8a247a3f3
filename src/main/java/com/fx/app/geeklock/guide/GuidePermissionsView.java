/*
 * Builds the permissions guide panel. It inflates guide_permissions_view with no parent, sets the
 * current wallpaper drawable as its background, and wires each permission row to a listener that
 * opens the matching settings screen. GuideManager adds the view field as a window, and
 * CloseGuideClickListener removes it. The auto-launch and floating-window rows show only when the
 * RomUtils vendor check passes, and the usage-stats row only on Lollipop or later.
 */
package com.fx.app.geeklock.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fx.app.geeklock.wallpaper.WallpaperLoader;
import com.fx.app.jikem.R;
import com.fx.base.AndroidVersion;
import com.fx.base.RomUtils;

public class GuidePermissionsView {
    private Context context;
    View confirmButton;
    View view;

    public GuidePermissionsView(Context context, boolean finishOnClose) {
        this.context = context;
        bindViews(context, finishOnClose);
    }

    private void bindViews(Context context, boolean finishOnClose) {
        // The root is null because the window manager, not a parent view, hosts the panel, so
        // layout params on the XML root are ignored.
        view = LayoutInflater.from(context).inflate(R.layout.guide_permissions_view,null);
        ImageView bg = (ImageView) view.findViewById(R.id.background_view);
        Drawable drawable = WallpaperLoader.getInstance().getCurrentDrawable();
        bg.setImageDrawable(drawable);

        confirmButton = view.findViewById(R.id.guide_confirm_btn);
        confirmButton.setOnClickListener(new CloseGuideClickListener(this, context));

        View autoLaunch = view.findViewById(R.id.guide_permissions_miui_auto_launch);
        if (RomUtils.isXiaomi()) {
            autoLaunch.setVisibility(View.VISIBLE);
            autoLaunch.setOnClickListener(new EnableAutoLaunchClickListener(this, context));
        }else {
            autoLaunch.setVisibility(View.GONE);
        }

        View floatWindow = view.findViewById(R.id.guide_permissions_miui_float_window);
        if (RomUtils.isXiaomi()) {
            floatWindow.setVisibility(View.VISIBLE);
            floatWindow.setOnClickListener(new EnableFloatWindowClickListener(this, context));
        }else {
            floatWindow.setVisibility(View.GONE);
        }

        // The keyguard and notification rows are wired on every device.
        view.findViewById(R.id.guide_permissions_sys_keyguard).setOnClickListener(new EnableKeyguardClickListener(this, context));
        view.findViewById(R.id.guide_permissions_sys_nofity).setOnClickListener(new EnableNotifyClickListener(this, context));
        View stats = view.findViewById(R.id.guide_permissions_sys_usage_stats);
        if (AndroidVersion.isAtLeastLollipop()) {
            stats.setOnClickListener(new EnableUsageStatsClickListener(this, context));
        } else {
            stats.setVisibility(View.GONE);
        }
    }

    /**
     * Each row listener calls this on click, so a tapped row stays disabled at half alpha for the
     * life of this panel.
     */
    final void disableView(View row) {
        row.setEnabled(false);
        row.setAlpha(0.5f);
    }

    public View getView() {
        return view;
    }
}
