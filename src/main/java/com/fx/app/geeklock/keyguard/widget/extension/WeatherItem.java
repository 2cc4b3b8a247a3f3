package com.fx.app.geeklock.keyguard.widget.extension;

public class WeatherItem extends ExtensionItem {
    @Override
    public int getItemType() {
        // Must match the type code checked in ExtensionAdapter.createViewHolder.
        return 200001;
    }
}
