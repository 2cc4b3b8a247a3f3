/*
 * Reads the WallpaperItem that WallpaperImageHolder.bind stored as the row's tag, and applies it
 * as a type 1 wallpaper by its drawable name, for example "build_in_wallpaper_3".
 */
package com.fx.app.geeklock.settings;

import android.view.View;

class WallpaperClickListener implements View.OnClickListener {
        final WallpaperImageHolder holder;
        final WallpaperFragment owner;

        WallpaperClickListener(WallpaperImageHolder holder, WallpaperFragment owner) {
            this.holder = holder;
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            WallpaperItem item = (WallpaperItem) holder.itemView.getTag();
            holder.owner.applyWallpaper(1, item.wallpaperName);
        }

    }
