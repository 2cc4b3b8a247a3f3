/*
 * Callbacks for pattern drawing; PatternAccessCallback acts only on the completed pattern.
 */
package com.fx.app.geeklock.plugins.locker.views;

import java.util.List;

public interface PatternListener {
    void onPatternStarted();
    void onPatternChanged(List<PatternCell> pattern);
    void onPatternCancelled();
    void onPatternCompleted(List<PatternCell> pattern);
}
