/*
 * List item of view type 1, which WallpaperAdapterFactory turns into the settings row holder.
 */
package com.fx.app.geeklock.settings;

import com.fx.app.geeklock.widget.recyclerview.Item;

public class WallpaperHeaderItem extends Item {

    final WallpaperFragment owner;

    public WallpaperHeaderItem(WallpaperFragment owner) {
        super(1);
        this.owner = owner;
    }
}
