/*
 * Hosts the app lock settings. It loads the lock handler and its default plugin, wires the enable
 * switch and the pattern, pin code and app selector rows to listener classes, and reacts to
 * results from the lock handler activity. The listeners read its package-visible fields:
 * lockConfig for the stored state, currentPlugin to decide whether a type change needs validation
 * first, and pendingType for the type waiting on that validation.
 */
package com.fx.app.geeklock.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.fx.app.geeklock.activity.SettingsLockHandlerActivity;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.plugins.locker.LockHandler;
import com.fx.app.geeklock.plugins.locker.LockPlugin;
import com.fx.app.geeklock.plugins.locker.PluginRegistry;
import com.fx.app.jikem.R;
import com.fx.base.ui.UiUtils;

public class AppLockFragment extends BaseSettingsFragment {

    /**
     * Lock type waiting for validation to pass. The pattern and pin code listeners set it before
     * starting request 10002, and the OK result of that request passes it to startLockHandler.
     */
    String pendingType;
    AppConfig lockConfig;

    private LockHandler lockHandler;
    /**
     * Null after the lock has been disabled, so the type rows then open the editor directly,
     * without validation.
     */
    LockPlugin currentPlugin;

    /**
     * Opens the editor for the given type under request 10003; an OK result turns the switch on
     * and reloads the plugin.
     */
    void startLockHandler(String type) {
        SettingsLockHandlerActivity.startAppLockEdit(this, type, 10003);
    }

    /**
     * Opens validation, and the caller's code picks what follows on success: 10001 disables the
     * lock, and 10002 goes on to edit pendingType.
     */
    final void launchLockHandler(int requestCode) {
        SettingsLockHandlerActivity.startAppLockValidation(this, requestCode);
    }

    private void loadPlugin() {
        lockHandler = PluginRegistry.getInstance().getAppLockHandler();
        currentPlugin = lockHandler.getDefaultPlugin();
    }

    /**
     * Titles are collected in array order, so the row index the dialog reports maps to the same
     * plugin in PluginSelectDialogListener.
     */
    final void showPluginDialog() {
        LockPlugin[] plugins = lockHandler.getPlugins();
        String[] items = new String[plugins.length];
        for (int i = 0; i < plugins.length; i++) {
            items[i] = plugins[i].getTitle();
        }
        new AlertDialog.Builder(
                getActivity()).setTitle(
                R.string.lock_plugin_select_title).setItems(items, new PluginSelectDialogListener(this, plugins)).setPositiveButton(
                R.string.confirm, null).show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.settings_applock_fragment;
    }

    @Override
    protected void initView(View rootView) {
        loadPlugin();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_applock_secure_title);
        lockConfig = AppConfig.getInstance();
        SwitchCompat lockSwitch = (SwitchCompat) findView(R.id.switch_applock_enable);
        lockSwitch.setChecked(lockConfig.isAppLockEnabled());
        lockSwitch.setOnCheckedChangeListener(new AppLockSwitchListener(this));
        UiUtils.bindToggle(lockSwitch);
        findView(R.id.settings_item_secure_type_pattern).setOnClickListener(new PatternClickListener(this));
        findView(R.id.settings_item_secure_type_pincode).setOnClickListener(new PinCodeClickListener(this));
        findView(R.id.settings_item_applock_selector).setOnClickListener(new AppLockSelectorClickListener(this));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10002: plugin auth passed, 10003: lock type edited, 10001: disabling confirmed
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            startLockHandler(pendingType);
        } else if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            SwitchCompat lockSwitch = (SwitchCompat) findView(R.id.switch_applock_enable);
            lockSwitch.setChecked(true);
            loadPlugin();
        } else if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            lockConfig.getTriggers().setAppLockEnabled(this.getActivity(), false, null);
            SwitchCompat lockSwitch = (SwitchCompat) findView(R.id.switch_applock_enable);
            lockSwitch.setChecked(false);
            loadPlugin();
            // Cleared after the reload, so the next type change skips validation.
            currentPlugin = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
