package com.fx.base.ui;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin; its policy (res/xml/device_admin) is force-lock, for lockNow.
 */
public class LockAdminReceiver extends DeviceAdminReceiver {
}
