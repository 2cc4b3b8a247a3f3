/*
 * PIN lock method: its type string "PinCode" is the key LockHandler registers it under and the
 * value that checkPassword and onEditFinish branch on. Each createView call builds a new
 * PinCodeLayout.
 */
package com.fx.app.geeklock.plugins.locker;

import android.content.Context;

import com.fx.app.geeklock.plugins.locker.views.PinCodeLayout;
import com.fx.app.jikem.R;

public class PinCodeLockPlugin implements LockPlugin {
    private Context context;

    public PinCodeLockPlugin(Context mContext) {
        this.context = mContext;
    }

    @Override
    public String getType() {
        return "PinCode";
    }

    @Override
    public String getTitle() {
        // Resolved with the context given at construction, not the one passed to createView.
        return context.getResources().getString(R.string.lock_plugin_pincode);
    }

    @Override
    public LockView createView(Context mContext, LayoutType type) {
        LockView lockView = new PinCodeLayout(this, mContext);
        lockView.setLayoutType(type);

        return lockView;
    }
}
