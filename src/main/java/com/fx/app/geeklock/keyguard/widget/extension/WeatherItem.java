/*
 * Weather card item with the weather icon, the weather body layout and type 200001, which
 * ExtensionAdapter maps to WeatherViewHolder.
 */
package com.fx.app.geeklock.keyguard.widget.extension;

import com.fx.app.jikem.R;

public class WeatherItem extends ExtensionItem {
    public WeatherItem() {
        super(R.drawable.ic_extension_weather, R.layout.view_extension_weather);
    }

    @Override
    public int getItemType() {
        return 200001;
    }
}
