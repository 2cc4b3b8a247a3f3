/*
 * On click, applies the current desktop wallpaper as type 0 through the fragment, passing the
 * current time in milliseconds as the data string. holder.owner is the same fragment that the
 * holder was built with.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

import java.util.Date;

class DesktopWallpaperClickListener implements View.OnClickListener {
        final WallpaperSettingHolder holder;
        final WallpaperFragment owner;

        DesktopWallpaperClickListener(WallpaperSettingHolder holder, WallpaperFragment owner) {
            this.holder = holder;
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            holder.owner.applyWallpaper(0, "" + new Date().getTime());
        }

    }
