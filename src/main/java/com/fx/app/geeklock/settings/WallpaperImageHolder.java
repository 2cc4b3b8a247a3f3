/*
 * Holder for one built-in wallpaper tile. The constructor finds the title and image views,
 * installs the click listener that applies the tagged item, and starts the row fully transparent.
 * bind stores the item as the row's tag, shows its drawable, and fades the row in over 300 ms
 * after a 100 ms delay with a decelerating curve.
 */
package com.fx.app.geeklock.settings;

import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx.app.geeklock.widget.recyclerview.Item;
import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.jikem.R;

public class WallpaperImageHolder extends ItemViewHolder {

    final WallpaperFragment owner;

    TextView titleView;
    ImageView imageView;

    public WallpaperImageHolder(WallpaperFragment owner, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.owner = owner;
        this.titleView = (TextView) itemView.findViewById(R.id.wallpaper_setting_image_item);
        this.imageView = (ImageView) itemView.findViewById(R.id.settings_wallpaper_image_view);
        itemView.setOnClickListener(new WallpaperClickListener(this, owner));
        itemView.setAlpha(0);
    }

    @Override
    public void bind(Item item) {
        itemView.setTag(item);
        WallpaperItem wallpaperItem = (WallpaperItem) item;
        imageView.setImageResource(wallpaperItem.wallpaperId);
        itemView.animate().alpha(1).setDuration(300).setStartDelay(100).setInterpolator(new DecelerateInterpolator());
    }
}
