package com.fx.app.geeklock.monitor;

/**
 * Base of the callbacks that watch an app through AppMonitor.
 */
public abstract class AppChangeMonitorListener implements AppChangeCallback {
}
