package com.fx.app.geeklock.keyguard.widget.crossview;

/**
 * Callbacks for moves between CrossPosition pages; the drag variant carries an alpha for each
 * page.
 */
public interface CrossViewCallback {
    void onPositionChanged(CrossPosition from, CrossPosition to);

    void onPositionDragged(CrossPosition from, CrossPosition to, float alphaFrom, float alphaTo);
}
