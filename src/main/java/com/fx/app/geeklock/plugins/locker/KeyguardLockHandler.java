/*
 * Keyguard variant of the handler, offering PIN and pattern plugins and reading settings from
 * AppConfig's keyguard keys. Verify and edit results are wrapped in keyguard notifier and callback
 * objects before going to listeners. Unlike the app-lock variant, finishing an edit sets no
 * enabled flag, so isEnabled depends only on the stored plugin name.
 */
package com.fx.app.geeklock.plugins.locker;

import android.content.Context;

public class KeyguardLockHandler extends LockHandler {
    public KeyguardLockHandler(Context context) {
        super(context);
    }

    @Override
    protected void registerPlugins() {
        registerPlugin(new PinCodeLockPlugin(this.context));
        registerPlugin(new PatternLockPlugin(this.context));
    }

    @Override
    public boolean isEnabled() {
        String defaultPluginName = config.getKeyguardLockPluginName();
        // Enabled only when the stored plugin name is a registered type, "PinCode" or "Pattern".
        return plugins.containsKey(defaultPluginName);
    }

    @Override
    public LockPlugin getDefaultPlugin() {
        String defaultPluginName = config.getKeyguardLockPluginName();

        // Returns null when the stored name is not registered, and createView then adds nothing to
        // the layout.
        return getPlugin(defaultPluginName);
    }

    @Override
    public void onEditResult(LockPlugin target, boolean success) {
        notifyEditListeners(new KeyguardLockCallback(this, this, target));
    }

    @Override
    public void onVerifyResult(LockPlugin target, boolean checkSuccess, int failCount) {
        // checkSuccess is passed in the notifier's selected slot.
        notifyLockListeners(new KeyguardLockNotifier(this, checkSuccess, this, target, failCount));
    }

    @Override
    public boolean checkPassword(LockPlugin target, String pwd) {
        String secuPwd = "";
        String pluginType = target.getType();
        if (pluginType.equals("PinCode"))
            secuPwd = config.getKeyguardSecurityPinCodeValue();
        else if (pluginType.equals("Pattern"))
            secuPwd = config.getKeyguardSecurityPatternValue();

        // Exact, case-sensitive match against the value stored for the plugin's type.
        return secuPwd.equals(pwd);
    }

    @Override
    public void onEditFinish(LockPlugin target, String validation) {
        String pluginType = target.getType();
        // The plugin name is saved before the secret, which goes under that type's key.
        config.getTriggers().setKeyguardLockPluginName(context, pluginType, null);
        if (pluginType.equals("PinCode"))
            config.getTriggers().setKeyguardSecurityPinCode(context, validation, null);
        else if (pluginType.equals("Pattern"))
            config.getTriggers().setKeyguardSecurityPattern(context, validation, null);
    }
}
