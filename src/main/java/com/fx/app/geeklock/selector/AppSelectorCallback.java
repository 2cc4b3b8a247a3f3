package com.fx.app.geeklock.selector;

/**
 * The callback of App selection data.
 */
public interface AppSelectorCallback {

    /**
     * Decide whether a launchable App is listed in the selector.
     *
     * @param pkgName package name of the App.
     * @return true to list the App, false to skip it
     */
    boolean isSelected(String pkgName);

    /**
     * A Installed App with launch Activity is loaded.
     *
     * @param appInfo App info.
     */
    void onAppAdded(InstallAppInfo appInfo);
}
