package com.fx.app.geeklock.notification;

import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.core.GeekLockApplication;
import com.fx.app.geeklock.notification.filter.NotificationFilter;

/**
 * Decides, in the runtime process, which notifications reach the keyguard: none while
 * notifications on the lock screen are turned off, else those NotificationFilter allows.
 */
public class NotificationController {
    private static NotificationController instance;

    private GeekLockApplication application;
    private boolean enabled;

    public static synchronized NotificationController getInstance() {
        if (instance == null) {
            instance = new NotificationController();
        }
        return instance;
    }

    /**
     * Starts from the stored setting; later changes come through setEnabled.
     */
    public void attach(GeekLockApplication application) {
        this.application = application;
        this.enabled = AppConfig.getInstance().isKeyguardNotificationEnabled();
    }

    /**
     * The keyguard's list may have been built after notifications came in, or emptied: it is handed
     * the current ones again.
     */
    public void onKeyguardShown() {
        NotificationCenter.getInstance().restore();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    boolean allows(NotificationData data) {
        return enabled && NotificationFilter.getInstance(application).shouldNotify(data, true);
    }
}
