/*
 * In-memory white list built from the saved LitePal rules plus this app's own package. add and
 * remove change the database first and then rebuild the map, so contains reflects a change at
 * once.
 */
package com.fx.app.geeklock.notification.filter;

import android.content.Context;
import android.text.TextUtils;

import com.fx.app.geeklock.notification.model.WhiteListRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class WhiteListStore implements RuleStore {
    private String exemptPackages = "";
    private Map<String, WhiteListRule> rules = new HashMap<>();

    public WhiteListStore(Context context) {
        this.exemptPackages = context.getPackageName();
        reload();
    }

    private void parseExemptPackages() {
        // The list is comma-separated, and empty entries are skipped.
        String[] packages = exemptPackages.split(",");
        for (String packageName : packages) {
            if (TextUtils.isEmpty(packageName))
                continue;

            WhiteListRule rule = new WhiteListRule();
            rule.setPackageName(packageName);
            rules.put(rule.getPackageName(), rule);
        }
    }

    public void reload() {
        List<WhiteListRule> rules = DataSupport.findAll(WhiteListRule.class);

        this.rules.clear();
        // Exempt entries go in first and a saved rule with the same name is skipped, so the exempt
        // rule object wins.
        parseExemptPackages();
        for (WhiteListRule rule : rules) {
            String packageName = rule.getPackageName();
            if (!this.rules.containsKey(packageName))
                this.rules.put(rule.getPackageName(), rule);
        }
    }

    @Override
    public void add(String packageName) {
        List<WhiteListRule> whiteLists = DataSupport.where("packageName = ?", packageName).find(
                WhiteListRule.class);

        // An existing row makes this a no-op, so the same package is never saved twice.
        if (null == whiteLists || whiteLists.size() == 0) {
            WhiteListRule rule = new WhiteListRule(packageName);
            rule.save();
            reload();
        }
    }

    @Override
    public void remove(String packageName) {
        DataSupport.deleteAll(WhiteListRule.class, "packageName = ?", packageName);
        // The map is rebuilt even when no row matched.
        reload();
    }

    @Override
    public boolean contains(String packageName) {
        // An empty map admits every package.
        return rules.size() == 0 ? true : rules.containsKey(packageName);
    }
}
