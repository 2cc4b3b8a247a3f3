package com.fx.app.geeklock.keyguard.widget.crossview;

/**
 * Direction of gesture.
 */
public enum GestureMode {
    /**
     * None until a drag passes the touch slop, then locked for the rest of the gesture.
     */
    None, Horizontal, Vertical
}
