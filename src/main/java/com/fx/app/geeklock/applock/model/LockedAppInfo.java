package com.fx.app.geeklock.applock.model;

import org.litepal.crud.DataSupport;

/**
 * One locked app, stored by LitePal under its package name.
 */
public class LockedAppInfo extends DataSupport {
    private String packageName;

    public LockedAppInfo() {
    }

    public LockedAppInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
