/*
 * Builds holders for extension cards: type 200001, which WeatherItem reports, gets a
 * WeatherViewHolder on the shared extension item layout, and every other type gets null.
 */
package com.fx.app.geeklock.keyguard.widget.extension;

import android.view.ViewGroup;

import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.geeklock.widget.recyclerview.ViewHolderFactory;
import com.fx.app.jikem.R;

public class ExtensionAdapter extends ViewHolderFactory {
    @Override
    public ItemViewHolder createViewHolder(ViewGroup container, int itemType) {
        if (itemType == 200001) {
            return new WeatherViewHolder(container, R.layout.view_extension_item);
        } else {
            return null;
        }
    }
}
