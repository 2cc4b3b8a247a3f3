package com.fx.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.fx.app.geeklock.core.GeekLockApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves out: Android creates a bound service and hands its
 * binder to the connection, where Robolectric hands null. Here the service is created once
 * (Robolectric.buildService); a bindService from the runtime process (the service's own, as the
 * manifest has it) gets its binder, one from the UI process gets it as another process's binder.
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
        GeekLockApplication app = (GeekLockApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component,
                app.isRuntimeProcess() ? binder : crossProcessBinder(app, binder));
        return super.bindService(intent, connection, flags);
    }

    /**
     * The service's binder as the UI process sees it: no local interface, so the app wraps it in
     * RuntimeServiceProxy; each transaction runs the stub on the runtime side.
     */
    private static IBinder crossProcessBinder(final GeekLockApplication app, final IBinder stub) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                boolean runtime = app.isRuntimeProcess();
                ReflectionHelpers.setField(app, "runtimeProcess", true);
                try {
                    return stub.transact(code, data, reply, flags);
                } finally {
                    ReflectionHelpers.setField(app, "runtimeProcess", runtime);
                }
            }
        };
    }

    /** Called after each test (Robolectric calls no resetter of a test's own shadow). */
    public static void reset() {
        binders.clear();
    }
}
