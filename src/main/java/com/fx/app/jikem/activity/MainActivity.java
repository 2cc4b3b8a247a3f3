/*
 * Screen whose onCreate only shows a new ListFragment through the inherited showFragment, leaving
 * all list and menu work to that fragment.
 */
package com.fx.app.jikem.activity;

import android.os.Bundle;

import com.fx.app.geeklock.activity.BaseActivity;
import com.fx.app.jikem.ui.ListFragment;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFragment(new ListFragment());
    }
}
