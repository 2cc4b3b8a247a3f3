/*
 * Receives the outcome of the update check started in MainSettingsFragment.initView. A status of 0
 * passes the update info on; any other status shows the settings_update_no toast.
 */
package com.fx.app.geeklock.settings;

import android.content.Context;
import android.widget.Toast;

import com.fx.app.jikem.R;

class UpdateCheckCallback implements com.umeng.update.l {
    final MainSettingsFragment outerFragment;
    final Context context;

    UpdateCheckCallback(MainSettingsFragment outerFragment, Context context) {
        this.outerFragment = outerFragment;
        this.context = context;
    }

    @Override
    public void a(int updateStatus, com.umeng.update.p updateInfo) {
        switch (updateStatus) {
            case 0:
                com.umeng.update.c.a(context, updateInfo);
                break;
            // Every status other than 0 lands here and shows the same toast.
            default:
                Toast.makeText(context, R.string.settings_update_no
                        , Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
