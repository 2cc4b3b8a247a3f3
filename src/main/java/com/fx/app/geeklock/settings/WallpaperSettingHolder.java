/*
 * Holder for the header row with the wallpaper settings. The constructor wires the local image and
 * desktop wallpaper rows to their listeners and hands its preview image view to the fragment as
 * wallpaperPreview. bind sets the sensor switch from AppConfig, then attaches
 * SensorToggleListener; on the first bind that initial setChecked therefore runs with no listener
 * attached. It then shows the current system wallpaper.
 */
package com.fx.app.geeklock.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.system.WallpaperHelper;
import com.fx.app.geeklock.widget.recyclerview.Item;
import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.jikem.R;
import com.fx.base.ui.UiUtils;

public class WallpaperSettingHolder extends ItemViewHolder {

    final WallpaperFragment owner;
    SwitchCompat sensorSwitch;
    public ImageView wallpaperImage;

    public WallpaperSettingHolder(WallpaperFragment owner, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.owner = owner;
        sensorSwitch = (SwitchCompat) findView(R.id.switch_keyguard_wallpaper_sensor_enable);
        UiUtils.bindToggle(sensorSwitch);
        findView(R.id.settings_item_wallpaper_local_wallpaper).setOnClickListener(new LocalWallpaperClickListener(this, owner));
        findView(R.id.settings_item_wallpaper_desktop_item).setOnClickListener(new DesktopWallpaperClickListener(this, owner));

        wallpaperImage = (ImageView) findView(R.id.settings_item_wallpaper_desktop_imageview);
        owner.wallpaperPreview = wallpaperImage;
    }

    @Override
    public void bind(Item item) {
        sensorSwitch.setChecked(AppConfig.getInstance().isKeyguardWallpaperSensorEnabled());
        sensorSwitch.setOnCheckedChangeListener(new SensorToggleListener(this));
        wallpaperImage.setImageDrawable(WallpaperHelper.getWallpaper(getContext()));
    }
}
