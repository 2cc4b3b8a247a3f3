package com.fx.app.geeklock.widget.recyclerview.swipe;

/**
 * The way a row was swiped, or the ways a row may be swiped (BOTH).
 */
public enum SwipeDirection {
    LEFT,
    RIGHT,
    BOTH
}
