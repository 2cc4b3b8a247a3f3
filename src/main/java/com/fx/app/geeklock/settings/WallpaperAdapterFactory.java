/*
 * Creates the recycler view holders for the wallpaper screen by item type. Type 1, used by
 * WallpaperHeaderItem, gets the settings row holder; every other type, such as 2 from
 * WallpaperItem, gets the image holder. Each holder receives this fragment.
 */
package com.fx.app.geeklock.settings;

import android.view.ViewGroup;

import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.geeklock.widget.recyclerview.ViewHolderFactory;
import com.fx.app.jikem.R;

public class WallpaperAdapterFactory extends ViewHolderFactory {
    final WallpaperFragment owner;

    public WallpaperAdapterFactory(WallpaperFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int itemType) {
        if (itemType == 1) {
            return new WallpaperSettingHolder(owner, parent, R.layout.settings_wallpaper_setting_item);
        } else {
            return new WallpaperImageHolder(owner, parent, R.layout.settings_wallpaper_images_item);
        }
    }
}
