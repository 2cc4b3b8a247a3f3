/*
 * Shows the about screen. The layout comes from getLayoutId, and initView, which the base class
 * calls once the activity exists, sets the back arrow, the title and a fixed version text.
 */
package com.fx.app.geeklock.settings;

import android.view.View;
import android.widget.TextView;

import com.fx.app.jikem.R;

public class AboutFragment extends BaseSettingsFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.settings_about_fragment;
    }

    @Override
    protected void initView(View rootView) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_other_about);
        TextView versionText = (TextView) findView(R.id.text_version_name);
        versionText.setText("1.0");
    }
}
