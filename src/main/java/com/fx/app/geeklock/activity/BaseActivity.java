package com.fx.app.geeklock.activity;

import android.app.Fragment;

import com.fx.app.jikem.R;

public class BaseActivity extends ToolbarActivity {

    /**
     * Puts the fragment into root_content in place of the one shown there.
     */
    public void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.root_content, fragment).commit();
    }
}
