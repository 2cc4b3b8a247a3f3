/*
 * Manages the keyguard password. refreshSecureItems reads the default plugin from the lock handler
 * and shows the close entry only when a plugin is set. Changing type while a plugin exists first
 * launches verification with REQUEST_START_VERIFY, keeping the chosen type in pendingLockType. An
 * OK result then starts setup with REQUEST_SET_LOCK_TYPE, whose OK refreshes the screen. Closing
 * verifies under REQUEST_CLOSE_PASSWORD; an OK writes an empty plugin name, and
 * PasswordClosedCallback reports back.
 */
package com.fx.app.geeklock.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fx.app.geeklock.activity.SettingsLockHandlerActivity;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.plugins.locker.LockHandler;
import com.fx.app.geeklock.plugins.locker.LockPlugin;
import com.fx.app.geeklock.plugins.locker.PluginRegistry;
import com.fx.app.jikem.R;

public class SecureSettingsFragment extends BaseSettingsFragment {
    /**
     * Three consecutive codes, 10001 to 10003, so onActivityResult can tell apart verification for
     * closing, verification for changing type, and type setup.
     */
    static final int REQUEST_CLOSE_PASSWORD = 10001;
    static final int REQUEST_START_VERIFY = REQUEST_CLOSE_PASSWORD + 1;
    static final int REQUEST_SET_LOCK_TYPE = REQUEST_START_VERIFY + 1;
    /**
     * Re-read on each refreshSecureItems. The type listeners check it to decide whether
     * verification must come first.
     */
    LockPlugin currentPlugin;
    /**
     * Set by a type listener just before verification, and read when REQUEST_START_VERIFY returns
     * OK.
     */
    String pendingLockType;
    private LockHandler lockerManager;
    AppConfig settingsConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.settings_keyguard_secure_fragment;
    }

    @Override
    protected void initView(View contentView) {
        // Fetched before refreshSecureItems below, which calls getDefaultPlugin on it.
        lockerManager = PluginRegistry.getInstance()
                .getKeyguardLockHandler();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_secure_title);
        settingsConfig = AppConfig.getInstance();

        refreshSecureItems();
    }

    /**
     * 刷新当前界面所对应的设置内容
     */
    final void refreshSecureItems() {
        currentPlugin = lockerManager.getDefaultPlugin();
        View closeItem = rootView.findViewById(R.id.settings_item_wallpaper_secure_enabled);
        // With no default plugin there is nothing to close, so the entry is hidden and gets no new
        // listener.
        if (currentPlugin != null) {
            closeItem.setVisibility(View.VISIBLE);
            closeItem.setOnClickListener(new ClosePasswordClickListener(this));
        } else {
            closeItem.setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.settings_item_secure_type_pattern)
                .setOnClickListener(new SecurePatternClickListener(this));
        rootView.findViewById(R.id.settings_item_secure_type_pincode)
                .setOnClickListener(new SecurePinCodeClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK fall through every branch, so a cancelled verification leaves
        // the lock as it was.
        if (requestCode == REQUEST_START_VERIFY && resultCode == Activity.RESULT_OK) {
            startLockHandler(pendingLockType);
        } else if (requestCode == REQUEST_CLOSE_PASSWORD && resultCode == Activity.RESULT_OK) {
            settingsConfig.getTriggers().setKeyguardLockPluginName(getActivity(), "", new PasswordClosedCallback(this));
        } else if (requestCode == REQUEST_SET_LOCK_TYPE && resultCode == Activity.RESULT_OK) {
            refreshSecureItems();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    void startLockHandler(String type) {
        // Every type uses REQUEST_SET_LOCK_TYPE, so a PIN change also ends in refreshSecureItems.
        SettingsLockHandlerActivity.startWithType(this, type, REQUEST_SET_LOCK_TYPE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * An OK result comes back as REQUEST_CLOSE_PASSWORD, which clears the lock plugin name.
     */
    final void startPasswordVerify() {
        openLockHandler(REQUEST_CLOSE_PASSWORD);
    }

    final void openLockHandler(int requestCode) {
        // Both verification flows use this launcher and differ only in the request code.
        SettingsLockHandlerActivity.startWithLockType(this, requestCode);
    }
}
