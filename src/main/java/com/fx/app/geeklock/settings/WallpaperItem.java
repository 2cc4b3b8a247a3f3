/*
 * One built-in wallpaper tile of view type 2: the drawable resource id that the image holder
 * shows, and the drawable name passed to applyWallpaper on click.
 */
package com.fx.app.geeklock.settings;

import com.fx.app.geeklock.widget.recyclerview.Item;

public class WallpaperItem extends Item {

    public int wallpaperId;
    public String wallpaperName;

    final WallpaperFragment owner;

    public WallpaperItem(WallpaperFragment owner, int wallpaperId, String wallpaperName) {
        super(2);
        this.owner = owner;
        this.wallpaperId = wallpaperId;
        this.wallpaperName = wallpaperName;
    }
}
