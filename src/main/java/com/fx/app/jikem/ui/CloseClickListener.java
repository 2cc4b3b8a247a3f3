/*
 * Click handler for the detail view's back button that runs ZhiDetailView.close, the same path the
 * back key and page script take.
 */
package com.fx.app.jikem.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ZhiDetailView owner;
    CloseClickListener(ZhiDetailView view){
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
