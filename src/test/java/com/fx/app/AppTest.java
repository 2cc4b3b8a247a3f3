/*
 * Base for the app's Robolectric tests: subclasses get the running GeekLockApplication, run the
 * main looper, find views in the window manager's list, and start the second, ":runtime" half of
 * the app in the same object. ServiceBindingHost is installed as the context shadow, so bound
 * services work across both halves. After each test dropProcesses stops the server if one was
 * started, clears the cached binders and sets the listed singletons back to null, so the next test
 * starts both halves afresh.
 */
package com.fx.app;

import android.app.ActivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fx.app.geeklock.core.GeekLockApplication;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: Robolectric hosts the app (its Application is created and its UI half
 * started before each test); the singletons of one test's "processes" are dropped after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceBindingHost.class)
public abstract class AppTest {

    /**
     * Each name is loaded with Class.forName in teardown, so a class renamed or removed without
     * changing this list makes every test's teardown throw ClassNotFoundException.
     */
    private static final String[] SINGLETONS = {
            "com.fx.app.geeklock.config.AppConfig", "com.fx.app.geeklock.config.OnlineConfig",
            "com.fx.app.geeklock.core.runtime.RuntimeController", "com.fx.app.jikem.ZhiManager",
            "com.fx.app.geeklock.notification.NotificationController",
            "com.fx.app.geeklock.notification.NotificationCenter",
            "com.fx.app.geeklock.notification.NotificationService",
            "com.fx.app.geeklock.notification.filter.NotificationFilter",
            "com.fx.app.geeklock.selector.AppSelectorManager", "com.fx.app.geeklock.monitor.AppMonitor",
            "com.fx.app.geeklock.keyguard.slot.SlotRegistry", "com.fx.app.geeklock.guide.GuideManager",
            "com.fx.app.geeklock.wallpaper.WallpaperLoader", "com.fx.app.geeklock.plugins.locker.PluginRegistry",
            "com.fx.app.geeklock.applock.AppLockManager", "com.fx.alarm.AlarmScheduler",
            "com.fx.base.data.ConfigManager", "de.greenrobot.event.EventBus"};

    /**
     * Set only by startServer, so teardown stops the server just in the tests that started it.
     */
    private boolean serverStarted;

    protected GeekLockApplication app() {
        // The cast throws ClassCastException if Robolectric creates any other Application class.
        return (GeekLockApplication) RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        // Runs the main looper's tasks that are already due; delayed tasks need the clock moved on
        // with ShadowLooper.idleMainLooper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views added to the window manager (the keyguard, the overlays, the guide window). */
    protected List<View> windowViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(WindowManager.class))).getViews();
    }

    /**
     * Depth-first and pre-order: the view itself is checked first, then each child subtree in
     * child-index order; the first match wins, and null means none in the whole tree.
     */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the content/config server stand-in and points the JVM's HTTP proxy at it. */
    protected void startServer() throws Exception {
        // start is given 0, and the port it returns is the one the proxy properties name.
        int port = StandInServer.start(0);
        serverStarted = true;
        // These are JVM-wide system properties, so HTTP clients that follow the default proxy
        // settings send their requests to this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Android starts the runtime service's process and runs the application's onCreate there:
     * the process list names this process ":runtime", and onCreate runs again.
     */
    protected GeekLockApplication startRuntimeHalf() {
        GeekLockApplication app = app();
        ActivityManager manager = app.getSystemService(ActivityManager.class);
        // The one-entry process list carries this pid, so the app's own process lookup finds the
        // ":runtime" name; onCreate then runs a second time on the same Application object, and
        // idle runs the work it posts.
        shadowOf(manager).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":runtime", Process.myPid(), null)));
        app.onCreate();
        idle();
        return app;
    }

    @After
    public void dropProcesses() throws Exception {
        if (serverStarted) {
            StandInServer.stop();
        }
        ServiceBindingHost.reset();
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only static, non-final fields whose declared type is exactly the listed class
                // are cleared, so a singleton held in a field typed as a superclass or interface
                // survives; setAccessible lets private fields be written.
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
