/*
 * Runs after the plugin name is written. refreshSecureItems re-reads the default plugin so the
 * close entry updates, then a short toast appears; the callback arguments are ignored.
 */
package com.fx.app.geeklock.settings;

import android.widget.Toast;

import com.fx.base.ConfigItem;
import com.fx.base.ResultCallback;

class PasswordClosedCallback implements ResultCallback{
    final SecureSettingsFragment outerFragment;
    PasswordClosedCallback(SecureSettingsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onResult(ConfigItem item, String oldValue, Object nowValue) {
        outerFragment.refreshSecureItems();
        Toast.makeText(outerFragment.getActivity(),
                "\u5bc6\u7801\u5df2\u5173\u95ed",
                Toast.LENGTH_SHORT).show();
    }
}
