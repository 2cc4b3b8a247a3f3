package com.fx.app.geeklock.keyguard.widget.crossview;

/**
 * Callbacks for moves between CrossPosition pages; the drag variant carries the offset from the
 * centre page as fractions of the view size.
 */
public interface CrossViewCallback {
    void onPositionChanged(CrossPosition from, CrossPosition to);

    void onPositionDragged(CrossPosition from, CrossPosition to, float offsetX, float offsetY);
}
