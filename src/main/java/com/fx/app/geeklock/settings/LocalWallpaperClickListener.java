/*
 * On click, opens the image picker through IntentUtils, passing the holder's fragment, whose
 * onActivityResult applies a returned image as a type 3 wallpaper.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

import com.fx.app.geeklock.helper.IntentUtils;

class LocalWallpaperClickListener implements View.OnClickListener {
        final WallpaperSettingHolder holder;
        final WallpaperFragment owner;

        LocalWallpaperClickListener(WallpaperSettingHolder holder, WallpaperFragment owner) {
            this.holder = holder;
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            IntentUtils.openImagePicker(holder.owner);
        }

    }
