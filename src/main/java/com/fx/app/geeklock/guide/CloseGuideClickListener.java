/*
 * Closes the permissions guide by removing its root view through the WindowManager of the same
 * context that added it.
 */
package com.fx.app.geeklock.guide;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

class CloseGuideClickListener implements View.OnClickListener {
    final GuidePermissionsView owner;
    final Context context;

    CloseGuideClickListener(GuidePermissionsView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // owner.view must still be attached, because WindowManager throws for a view it does not
        // hold.
        windowManager.removeView(owner.view);
    }
}
