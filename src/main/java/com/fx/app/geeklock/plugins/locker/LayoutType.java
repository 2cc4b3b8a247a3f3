/*
 * Passed through createView to LockView.setLayoutType to pick the mode a plugin view is built in.
 */
package com.fx.app.geeklock.plugins.locker;

public enum LayoutType {
    Validation, Edit
}
