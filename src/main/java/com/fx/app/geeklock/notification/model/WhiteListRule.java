package com.fx.app.geeklock.notification.model;

import org.litepal.crud.DataSupport;

/**
 * An app whose notifications the lock screen shows, stored by LitePal under its package name.
 */
public class WhiteListRule extends DataSupport {
    private String packageName;

    public WhiteListRule() {
    }

    public WhiteListRule(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
