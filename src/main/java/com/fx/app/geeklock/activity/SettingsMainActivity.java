package com.fx.app.geeklock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fx.app.geeklock.settings.MainSettingsFragment;

/**
 * Settings screen: MainSettingsFragment, with its sub-screens added over it by
 * IntentUtils.replaceFragment.
 */
public class SettingsMainActivity extends BaseActivity {

    public static void startSettings(Context context) {
        context.startActivity(new Intent(context, SettingsMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new MainSettingsFragment());
    }
}
