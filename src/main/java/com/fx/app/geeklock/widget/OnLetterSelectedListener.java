/*
 * Callback that receives the letter ExpandListSideBar finds under a sliding finger.
 */
package com.fx.app.geeklock.widget;

public interface OnLetterSelectedListener {
    void onLetterSelected(String letter);
}
