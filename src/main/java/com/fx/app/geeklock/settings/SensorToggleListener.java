/*
 * Writes each change of the wallpaper sensor switch to the config triggers, using the holder's
 * context; the holder reads the current value back from AppConfig whenever it binds.
 */
package com.fx.app.geeklock.settings;

import android.widget.CompoundButton;

import com.fx.app.geeklock.config.AppConfig;

class SensorToggleListener implements CompoundButton.OnCheckedChangeListener {
        final WallpaperSettingHolder holder;

        SensorToggleListener(WallpaperSettingHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppConfig.getInstance().getTriggers().setKeyguardWallpaperSensorEnabled(holder.getContext(), isChecked, null);
        }

    }
