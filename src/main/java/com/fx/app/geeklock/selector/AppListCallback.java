/*
 * Receives the finished grouped list and each group letter's position in it.
 */
package com.fx.app.geeklock.selector;

import java.util.List;
import java.util.Map;

import com.fx.app.geeklock.widget.recyclerview.Item;

public interface AppListCallback {
    void onAppsLoaded(List<Item> items, Map<String, Integer> indexMap);
}
