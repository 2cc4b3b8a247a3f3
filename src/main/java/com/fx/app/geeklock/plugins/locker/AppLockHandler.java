/*
 * App-lock variant of the handler, offering PIN and pattern plugins and reading its chosen type
 * and secrets from AppConfig's app-lock settings. A verify result is wrapped in an AppLockNotifier
 * and an edit result in an AppLockCallback before going to listeners. Finishing an edit saves the
 * new secret.
 */
package com.fx.app.geeklock.plugins.locker;

import android.content.Context;

public class AppLockHandler extends LockHandler {
    public AppLockHandler(Context context) {
        super(context);
    }

    @Override
    protected void registerPlugins() {
        registerPlugin(new PinCodeLockPlugin(this.context));
        registerPlugin(new PatternLockPlugin(this.context));
    }

    @Override
    public boolean isEnabled() {
        String defaultPluginName = config.getAppLockSecurityType();
        // Enabled only when the saved security type names a registered plugin, "PinCode" or
        // "Pattern".
        return plugins.containsKey(defaultPluginName);
    }

    @Override
    public LockPlugin getDefaultPlugin() {
        String defaultPluginName = config.getAppLockSecurityType();

        // Returns null when the saved type is not registered, and createView then adds nothing to
        // the layout.
        return getPlugin(defaultPluginName);
    }

    @Override
    public void onEditResult(LockPlugin target, boolean success) {
        notifyEditListeners(new AppLockCallback(this, this, target));
    }

    @Override
    public void onVerifyResult(LockPlugin target, boolean checkSuccess, int failCount) {
        // checkSuccess is passed in the notifier's selected slot.
        notifyLockListeners(new AppLockNotifier(this, checkSuccess, this, target, failCount));
    }

    @Override
    public boolean checkPassword(LockPlugin target, String pwd) {
        String secuPwd = "";
        String pluginType = target.getType();
        if (pluginType.equals("PinCode"))
            secuPwd = config.getAppLockSecurityPinCodeValue();
        else if (pluginType.equals("Pattern"))
            secuPwd = config.getAppLockSecurityPatternValue();

        // Exact, case-sensitive match against the value stored for the plugin's type.
        return secuPwd.equals(pwd);
    }

    @Override
    public void onEditFinish(LockPlugin target, String validation) {
        String pluginType = target.getType();
        // Turns app lock on and records the type before storing the secret under that type's key.
        config.getTriggers().setAppLockEnabled(context, true, null);
        config.getTriggers().setAppLockSecurityType(context, pluginType, null);
        if (pluginType.equals("PinCode"))
            config.getTriggers().setAppLockSecurityPinCode(context, validation, null);
        else if (pluginType.equals("Pattern"))
            config.getTriggers().setAppLockSecurityPattern(context, validation, null);
    }
}
