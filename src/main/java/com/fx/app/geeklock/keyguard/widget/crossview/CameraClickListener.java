/*
 * Click handler for the central page's camera icon, holding the page it was created for.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final CentralPageView owner;

    CameraClickListener(CentralPageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
