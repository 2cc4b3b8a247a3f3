/*
 * Key listener set on the detail WebView, so the back key closes the detail view while the WebView
 * has focus.
 */
package com.fx.app.jikem.ui;

import android.view.KeyEvent;
import android.view.View;

class KeyCloseListener implements View.OnKeyListener {

    final ZhiDetailView owner;
    KeyCloseListener(ZhiDetailView view) {
        owner = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        boolean rs;
        // Acting only on ACTION_DOWN keeps one press from closing twice; other keys return false,
        // leaving them to the WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            owner.close();
            rs = true;
        }
        else{
            rs = false;
        }
        return rs;
    }
}
