package com.fx.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves out: Android creates a bound service and hands its
 * binder to the connection, where Robolectric hands null. Here the service is created once
 * (Robolectric.buildService) and its binder handed to every bindService for it.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ServiceBindingHost extends ShadowContextImpl {

    private static final Map<ComponentName, IBinder> binders = new HashMap<>();

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName component = intent.getComponent();
        IBinder binder = binders.get(component);
        if (binder == null) {
            try {
                Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
                binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            binders.put(component, binder);
        }
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
        return super.bindService(intent, connection, flags);
    }

    /** Called after each test (Robolectric calls no resetter of a test's own shadow). */
    public static void reset() {
        binders.clear();
    }
}
