package com.fx.app.geeklock.selector;

/**
 * Listener to App selected event.
 */
public interface AppSelectionListener {
    /**
     * Called when User click the App cell.
     *
     * @param appInfo the clicked App, with its selection state already toggled.
     */
    void onAppSelected(InstallAppInfo appInfo);
}
