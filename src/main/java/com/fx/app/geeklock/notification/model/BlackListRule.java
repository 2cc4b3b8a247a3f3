package com.fx.app.geeklock.notification.model;

import org.litepal.crud.DataSupport;

/**
 * An app whose notifications the lock screen never shows, stored by LitePal under its package
 * name.
 */
public class BlackListRule extends DataSupport {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
