/*
 * Tests the app lock end to end inside the runtime half. Helpers write the lock settings through
 * AppConfigTriggers, choose an app through the AppLockManager store, and add usage events stamped
 * with Robolectric's clock. They then advance the main looper so the usage poll runs. overlay()
 * finds the attached LockView, and enter() taps its digit keys. Each test starts with usage access
 * granted, and startLocked fixes the order: lock switched on, runtime half started, BANK chosen,
 * launcher in front.
 */
package com.fx.app.geeklock.applock;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.view.View;

import com.fx.app.AppTest;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.config.AppConfigTriggers;
import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.selector.InstallAppInfo;
import com.fx.app.jikem.R;
import com.fx.base.app.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13 app lock in the runtime half: the system's usage statistics, polled by ConfigManager, reach
 * AppLockWatcher, which covers a chosen app with the overlay until its PIN is entered. The
 * packages that read the wall clock are instrumented, so it follows Robolectric's clock.
 */
@Config(instrumentedPackages = {"com.fx.base.data", "com.fx.app.geeklock.applock"})
public class AppLockTest extends AppTest {

    // These packages appear only as names in usage events and selections.
    private static final String BANK = "com.example.bank";
    private static final String MAIL = "com.example.mail";
    private static final String LAUNCHER = "com.example.launcher";
    private static final String PIN = "4711";

    @Before
    public void grantUsageAccess() {
        // Sets the usage-stats app-op to allowed for this app's own uid and package before every
        // test, so a usage-access check finds it granted.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** The settings: a PIN as the app-lock secret, and the switch. */
    private void setAppLock(boolean enabled) {
        // The security type, the PIN and the switch are each written through the triggers; idle
        // then runs whatever those writes posted to the main looper.
        AppConfigTriggers triggers = AppConfig.getInstance().getTriggers();
        triggers.setAppLockSecurityType(app(), "PinCode", null);
        triggers.setAppLockSecurityPinCode(app(), PIN, null);
        triggers.setAppLockEnabled(app(), enabled, null);
        idle();
    }

    /** The selector: a click on the app's cell. */
    private void choose(String packageName) {
        // Goes through the store's selection callback, as a click in the selector does, instead of
        // writing the config directly.
        AppLockManager.getInstance(app()).getStore().onAppSelected(new InstallAppInfo(null, packageName, "App"));
        idle();
    }

    /** The system records the app moved to the front; the poll sees it within a second. */
    private void toFront(String packageName) {
        // The event is stamped with ShadowSystem's time, the same clock the instrumented packages
        // read. later(1000) then moves that clock on by a second, so the poll runs after the
        // event.
        shadowOf(app().getSystemService(UsageStatsManager.class)).addEvent(packageName,
                ShadowSystem.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        later(1000);
    }

    private static void later(long millis) {
        // Moves the looper clock forward by millis and runs every task that falls due on the way.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private LockView overlay() {
        // A LockView without a parent is not counted as shown; two attached at once fail the test.
        LockView found = null;
        for (View view : windowViews()) {
            if (view instanceof LockView && view.getParent() != null) {
                assertNull("one overlay at a time", found);
                found = (LockView) view;
            }
        }
        return found;
    }

    private static void enter(LockView overlay, String pin) {
        for (char digit : pin.toCharArray()) {
            // Keys are found by a tag equal to the digit's character; the 500 ms afterwards lets
            // delayed handling of the entry run.
            overlay.findViewWithTag(String.valueOf(digit)).performClick();
        }
        later(500);
    }

    private void startLocked() {
        // The lock is switched on before the runtime half starts; putting LAUNCHER in front last
        // means the next toFront(BANK) is a change of foreground app.
        setAppLock(true);
        startRuntimeHalf();
        choose(BANK);
        toFront(LAUNCHER);
    }

    @Test
    public void lockedAppIsCoveredUntilItsPinAndAgainAfterTenSecondsAway() {
        startLocked();
        toFront(BANK);
        LockView overlay = overlay();
        assertNotNull(overlay);

        // The wrong PIN comes first, on the same overlay object, so the right PIN is tested after
        // a failed try.
        enter(overlay, "0000");
        assertNotNull("a wrong PIN keeps the app covered", overlay());
        enter(overlay, PIN);
        assertNull(overlay());

        // MAIL's event comes 1000 + 5000 ms before BANK's, so BANK is away 6 s.
        toFront(MAIL);
        later(5000);
        toFront(BANK);
        assertNull("back within 10 s: not asked again", overlay());

        // Here the gap is 1000 + 11000 = 12 s, past the 10 s the test title names, so the overlay
        // is expected again.
        toFront(MAIL);
        later(11000);
        toFront(BANK);
        assertNotNull("back after 10 s: asked again", overlay());
    }

    @Test
    public void cancelGoesHomeAndRemovesTheOverlayLater() {
        startLocked();
        toFront(BANK);
        LockView overlay = overlay();
        // Clears earlier starts, so the next started activity is the one caused by the cancel
        // click.
        shadowOf(app()).clearNextStartedActivities();

        overlay.findViewById(R.id.cancel_btn).performClick();
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Right after the click the overlay is still attached; 200 ms of looper time later it is
        // gone.
        assertNotNull("the overlay stays while home comes up", overlay());
        later(200);
        assertNull(overlay());
    }

    @Test
    public void appNotChosenOrLockOffIsNeverCovered() {
        startLocked();
        // MAIL was never chosen, so bringing it to the front adds no overlay.
        toFront(MAIL);
        assertNull(overlay());

        // The switch is turned off while the runtime half is already running, and BANK, though
        // chosen, stays uncovered.
        setAppLock(false);
        toFront(BANK);
        assertNull(overlay());
    }

    @Test
    public void twoLockTasksBeforeTheWindowAttachesAddOneOverlay() throws Exception {
        startLocked();
        // The watcher is a private field of the runtime controller, so it is read by reflection.
        Field field = RuntimeController.class.getDeclaredField("appLockWatcher");
        field.setAccessible(true);
        AppLockWatcher watcher = (AppLockWatcher) field.get(RuntimeController.getInstance());
        // Both calls come before idle, so the first overlay has not been attached when the second
        // request arrives; overlay() also fails if two get attached.
        watcher.showLockScreen(new AppInfo(BANK));
        watcher.showLockScreen(new AppInfo(BANK));
        idle();
        assertNotNull(overlay());
    }

    @Test
    public void choosingAnAppLocksItInTheRuntimeHalfWithoutRestart() {
        // The runtime half starts with nothing chosen, so the first toFront(BANK) shows no
        // overlay.
        setAppLock(true);
        startRuntimeHalf();
        toFront(BANK);
        assertNull(overlay());

        // LAUNCHER comes between, so BANK's next move to the front is a new foreground change seen
        // after it was chosen.
        toFront(LAUNCHER);
        choose(BANK);
        toFront(BANK);
        assertNotNull(overlay());
    }
}
