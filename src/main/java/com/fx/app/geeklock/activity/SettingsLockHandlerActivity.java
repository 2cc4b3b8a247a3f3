package com.fx.app.geeklock.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.fx.app.geeklock.plugins.locker.LayoutType;
import com.fx.app.geeklock.plugins.locker.LockEditListener;
import com.fx.app.geeklock.plugins.locker.LockEventListener;
import com.fx.app.geeklock.plugins.locker.LockHandler;
import com.fx.app.geeklock.plugins.locker.LockPlugin;
import com.fx.app.geeklock.plugins.locker.PluginRegistry;
import com.fx.app.jikem.R;

/**
 * Shows a lock handler's plugin view, to set a new secret (Edit) or to check the current one
 * (Validation). A stored edit or a right answer finishes it with RESULT_OK.
 */
public class SettingsLockHandlerActivity extends AppCompatActivity
        implements LockEditListener, LockEventListener {

    private static final String KEYGUARD = "KEYGUARD_LOCK_HANDLER";
    private static final String APPLOCK = "APPLOCK_LOCK_HANDLER";

    /**
     * Edit the lock-screen secret of the given plugin type.
     */
    public static void startWithType(Fragment fragment, String pluginType, int requestCode) {
        start(fragment, KEYGUARD, pluginType, LayoutType.Edit, requestCode);
    }

    /**
     * Check the lock-screen secret of the plugin in use.
     */
    public static void startWithLockType(Fragment fragment, int requestCode) {
        start(fragment, KEYGUARD, null, LayoutType.Validation, requestCode);
    }

    public static void startAppLockEdit(Fragment fragment, String pluginType, int requestCode) {
        start(fragment, APPLOCK, pluginType, LayoutType.Edit, requestCode);
    }

    public static void startAppLockValidation(Fragment fragment, int requestCode) {
        start(fragment, APPLOCK, null, LayoutType.Validation, requestCode);
    }

    private static void start(Fragment fragment, String handlerType, String pluginType,
                              LayoutType layoutType, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SettingsLockHandlerActivity.class);
        intent.putExtra("handler_type", handlerType);
        intent.putExtra("plugin_type", pluginType);
        intent.putExtra("layout_type", layoutType);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_lock_handler_activity);

        Intent intent = getIntent();
        LockHandler handler = PluginRegistry.getInstance().getHandler(intent.getStringExtra("handler_type"));
        handler.addEditListener(this);
        handler.addLockListener(this);

        RelativeLayout content = (RelativeLayout) findViewById(R.id.lock_handler_content);
        LayoutType layoutType = (LayoutType) intent.getSerializableExtra("layout_type");
        String pluginType = intent.getStringExtra("plugin_type");
        if (pluginType == null) {
            handler.createView(content, layoutType);
        } else {
            handler.createViewById(pluginType, content, layoutType);
        }
    }

    @Override
    public void onPluginEdited(LockHandler handler, LockPlugin plugin) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPluginSelected(LockHandler handler, LockPlugin plugin) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A failed check leaves the screen open; the plugin view itself holds input back for a while.
     */
    @Override
    public void onPluginVerify(LockHandler handler, LockPlugin plugin, int lockFlag) {
    }
}
