/*
 * Pattern lock method: its type string "Pattern" is the key LockHandler registers it under and the
 * value that checkPassword and onEditFinish branch on. Each createView call builds a new
 * PatternAccessView.
 */
package com.fx.app.geeklock.plugins.locker;

import android.content.Context;

import com.fx.app.geeklock.plugins.locker.views.PatternAccessView;
import com.fx.app.jikem.R;

public class PatternLockPlugin implements LockPlugin {
    private Context context;

    public PatternLockPlugin(Context mContext) {
        this.context = mContext;
    }

    @Override
    public String getType() {
        return "Pattern";
    }

    @Override
    public String getTitle() {
        // Resolved with the context given at construction, not the one passed to createView.
        return context.getResources().getString(R.string.lock_plugin_pattern);
    }

    @Override
    public LockView createView(Context mContext, LayoutType type) {
        LockView lockView = new PatternAccessView(this, mContext);
        lockView.setLayoutType(type);

        return lockView;
    }
}
