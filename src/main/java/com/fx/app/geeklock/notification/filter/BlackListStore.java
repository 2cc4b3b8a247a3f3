/*
 * Read-only view of the black-list rules saved through LitePal, held in memory by package name;
 * contains answers from that map, which changes only when reload runs.
 */
package com.fx.app.geeklock.notification.filter;

import android.content.Context;

import com.fx.app.geeklock.notification.model.BlackListRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class BlackListStore implements RuleStore {
    private Map<String, BlackListRule> rules = new HashMap<>();

    public BlackListStore(Context mContext) {
        reload();
    }

    public void reload() {
        List<BlackListRule> rules = DataSupport.findAll(BlackListRule.class);

        // The query runs before the map is cleared, so if the query throws, the old map is kept.
        this.rules.clear();
        for (BlackListRule rule : rules) {
            this.rules.put(rule.getPackageName(), rule);
        }
    }

    @Override
    public void add(String packageName) {
    }

    @Override
    public void remove(String packageName) {
    }

    @Override
    public boolean contains(String packageName) {
        return rules.containsKey(packageName);
    }
}
