/*
 * Drives the settings screen through Robolectric, opening it from the main activity's menu, and
 * checks each interaction by what lands in the default shared preferences, what AppConfig reports,
 * which broadcasts go out and which activities start. The runtime half is started beside the UI
 * where a test needs its side effects, such as keyguard windows or the service binder. Helpers
 * read state back: stored treats an unwritten key as on, started drains the started-activity queue
 * into start order, and windowViews is scanned for keyguard and guide windows. OPENED and GUIDES
 * are indexed with the same i as the notice rows and the guide rows.
 */
package com.fx.app.geeklock.settings;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fx.app.AppTest;
import com.fx.app.geeklock.activity.GuideViewerActivity;
import com.fx.app.geeklock.activity.SettingsMainActivity;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.core.runtime.RuntimeService;
import com.fx.app.geeklock.keyguard.widget.KeyguardView;
import com.fx.app.geeklock.notification.NotificationService;
import com.fx.app.jikem.R;
import com.fx.app.jikem.activity.MainActivity;
import com.fx.base.ui.LockAdminReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen (opened from the list's menu), its switches reaching the runtime half, its
 * notices, the permission guides and the UI process's binder to the runtime service.
 */
public class SettingsTest extends AppTest {

    /** The screen and guide of each permission: auto launch, floating window (Xiaomi), lock screen, notifications, usage. */
    private static final String[] OPENED = {"com.miui.permcenter.autostart.AutoStartManagementActivity",
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Settings.ACTION_SECURITY_SETTINGS,
            Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, Settings.ACTION_USAGE_ACCESS_SETTINGS};
    /**
     * GUIDES[i] is the layout id the guide viewer must receive after OPENED[i] opens, so both
     * arrays have to keep the order of the notice rows and the guide window rows.
     */
    private static final int[] GUIDES = {R.layout.guide_settings_auto_launch_miui_view,
            R.layout.guide_settings_window_float_enable_miui_v6_view,
            R.layout.guide_settings_sys_keyguard_disable_view, R.layout.guide_settings_notify_enable_view,
            R.layout.guide_settings_usage_stats_enable_view};

    @Test
    public void switchesAreStoredAndTheRuntimeHalfAppliesThem() throws Exception {
        // The runtime half must run before the screen opens so the KeyguardView captured below is
        // the live one whose release can be observed.
        startRuntimeHalf();
        // With device admin active the double-tap switch starts checked, so the later click turns
        // it off instead of opening the admin request.
        setAdminActive();
        KeyguardView keyguard = RuntimeController.getInstance().getKeyguardView();
        Activity settings = openSettings();

        clickRow(settings, R.id.switch_keyguard_enable);
        assertFalse(stored("config_keyguard_enabled"));
        assertFalse(AppConfig.getInstance().isKeyguardEnabled());
        // A different instance afterwards shows the runtime half dropped the old view, not merely
        // hid it.
        assertNotSame(keyguard, RuntimeController.getInstance().getKeyguardView()); // released
        assertEquals(0, keyguardWindows());
        // Turning the keyguard back on must add exactly one keyguard window, not one per toggle.
        clickRow(settings, R.id.switch_keyguard_enable);
        assertTrue(stored("config_keyguard_enabled"));
        assertEquals(1, keyguardWindows());

        clickRow(settings, R.id.switch_keyguard_notification_enable);
        assertFalse(stored("config_keyguard_notification_enabled"));
        assertFalse(AppConfig.getInstance().isKeyguardNotificationEnabled());
        clickRow(settings, R.id.switch_double_click_lock_enable);
        assertFalse(stored("config_keyguard_double_click_lock_enabled"));
        assertFalse(AppConfig.getInstance().isKeyguardDoubleClickLockEnabled());

        // each change is broadcast once: the runtime half applies it without sending it again
        int changes = 0;
        // The pattern config_keyguard_.*enabled also matches config_keyguard_enabled, since .* may
        // be empty.
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if ("geeklock.action.config.changed".equals(intent.getAction())
                    && intent.getStringExtra("key_config_type").matches("config_keyguard_.*enabled")) changes++;
        }
        // Four clicks made four changes: keyguard off, keyguard on, notifications off, double tap
        // off; a rebroadcast from the runtime half would push the count above four.
        assertEquals(4, changes);
    }

    @Test
    public void doubleTapWithoutDeviceAdminRevertsAndAsksForIt() throws Exception {
        Activity settings = openSettings();
        SwitchCompat doubleTap = settings.findViewById(R.id.switch_double_click_lock_enable);
        // No admin was set, so the switch starts unchecked.
        assertFalse(doubleTap.isChecked());

        clickRow(settings, R.id.switch_double_click_lock_enable);
        assertFalse(doubleTap.isChecked());
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(new ComponentName(app(), LockAdminReceiver.class),
                request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // The activity must answer this request code in onActivityResult for the results below to
        // be applied.
        assertEquals(10001, request.requestCode);

        // Writing false first gives the key a value; otherwise stored would fall back to its true
        // default and the cancelled-result check could not pass.
        AppConfig.getInstance().getTriggers().setKeyguardDoubleClickLockEnabled(app(), false, null);
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(stored("config_keyguard_double_click_lock_enabled"));
        setAdminActive();
        // Only a RESULT_OK that arrives while admin is active turns the switch and the preference
        // on.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(doubleTap.isChecked());
        assertTrue(stored("config_keyguard_double_click_lock_enabled"));
    }

    @Test
    public void resumingAfterDeviceAdminIsRevokedShowsTheSwitchOffWithoutAsking() throws Exception {
        setAdminActive();
        Activity settings = openSettings();
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_double_click_lock_enable)).isChecked());
        app().getSystemService(DevicePolicyManager.class).removeActiveAdmin(new ComponentName(app(), LockAdminReceiver.class));
        // Drains the queue so the final check sees only activities started by the resume.
        started();
        // Pausing and resuming the same activity reruns the admin check that refreshes the switch.
        settingsController.pause().resume();
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_double_click_lock_enable)).isChecked());
        assertTrue(started().isEmpty());
    }

    @Test
    public void noticesShowWhileAccessIsMissingAndTheBinderRefreshesThem() throws Exception {
        // This manufacturer makes the auto-launch and floating-window notices appear in addition
        // to the three system ones.
        ShadowBuild.setManufacturer("Xiaomi");
        // MODE_DEFAULT means usage access has not been granted, so its notice shows.
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
        Activity settings = openSettings();
        List<String> missing = new ArrayList<>();
        for (int title : new int[]{R.string.settings_miui_special_auto_launch_have_no_setting,
                R.string.settings_miui_special_float_window_have_no_setting, R.string.settings_have_no_close_sys_keyguard,
                R.string.settings_sys_notify_have_no_open, R.string.settings_enable_usage_stats}) {
            missing.add(app().getString(title));
        }
        assertEquals(missing, notices(settings));

        // each notice opens its system screen, then its guide
        ViewGroup rows = settings.findViewById(R.id.system_notice_content);
        // Each notice click starts two activities: the system screen first, then the guide viewer.
        for (int i = 0; i < OPENED.length; i++) {
            rows.getChildAt(i).performClick();
            List<Intent> started = started();
            assertEquals(OPENED[i], screen(started.get(0)));
            assertEquals(GUIDES[i], started.get(1).getIntExtra("layout_id", 0));
        }

        // granted (the tapped rows stored their flags): all hide when the runtime service is posted again
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildService(NotificationService.class).create().get().onListenerConnected();
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Re-delivering the binder is what makes the settings screen recheck and hide the notices.
        connectOverBinder();
        idle();
        assertTrue(notices(settings).isEmpty());
    }

    @Test
    public void aboutUpdateFeedbackAndShareRows() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.settings_item_other_newversion).performClick();
        assertEquals(app().getString(R.string.settings_update_no), ShadowToast.getTextOfLatestToast());
        // feedback and share end in the UMeng stand-ins
        settings.findViewById(R.id.settings_item_other_feedback).performClick();
        settings.findViewById(R.id.settings_item_share).performClick();

        settings.findViewById(R.id.settings_item_other_about).performClick();
        idle();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.text_version_name)).getText().toString());
        // The first home press only pops the about fragment off the back stack; the second
        // finishes the activity.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        idle();
        assertEquals(0, settings.getFragmentManager().getBackStackEntryCount());
        assertFalse(settings.isFinishing());
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void guideWindowRowsOpenTheirSettingsThenTheGuide() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        Activity settings = openSettings();
        // the first visit showed the guide window; reset permissions shows it again
        View first = guideWindow(settings);
        first.findViewById(R.id.guide_confirm_btn).performClick();
        settings.findViewById(R.id.settings_item_permissions_reset).performClick();
        View guide = guideWindow(settings);
        assertNotSame(first, guide);

        int[] rows = {R.id.guide_permissions_miui_auto_launch, R.id.guide_permissions_miui_float_window,
                R.id.guide_permissions_sys_keyguard, R.id.guide_permissions_sys_nofity,
                R.id.guide_permissions_sys_usage_stats};
        Intent viewer = null;
        for (int i = 0; i < rows.length; i++) {
            View row = guide.findViewById(rows[i]);
            row.performClick();
            // A tapped guide row is disabled so it cannot be tapped twice.
            assertFalse(row.isEnabled());
            List<Intent> started = started();
            assertEquals(OPENED[i], screen(started.get(0)));
            viewer = started.get(1);
            assertEquals(GuideViewerActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(GUIDES[i], viewer.getIntExtra("layout_id", 0));
        }
        Activity shown = Robolectric.buildActivity(GuideViewerActivity.class, viewer).setup().get();
        // The viewer is told through close_id which view closes it.
        shown.findViewById(viewer.getIntExtra("close_id", 0)).performClick();
        assertTrue(shown.isFinishing());

        guide.findViewById(R.id.guide_confirm_btn).performClick();
        // Confirming removes the guide from the window views.
        assertFalse(windowViews().contains(guide));
    }

    /**
     * Set by openSettings so a test can pause and resume the same activity later.
     */
    private ActivityController<SettingsMainActivity> settingsController;

    private Activity openSettings() throws Exception {
        // The server must run before MainActivity is built.
        startServer();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsMainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the menu started, so any extras it carries reach the settings
        // activity.
        settingsController = Robolectric.buildActivity(SettingsMainActivity.class, next).setup();
        idle();
        return settingsController.get();
    }

    /** The activities started since the last call, oldest first. */
    private List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        // Each getNextStartedActivity call removes the most recent intent, so inserting at index 0
        // restores start order.
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) started.add(0, intent);
        return started;
    }

    private static String screen(Intent intent) {
        // The vendor screen in OPENED is named by its class; the system screens are named by
        // action.
        return intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private void setAdminActive() {
        shadowOf(app().getSystemService(DevicePolicyManager.class))
                .setActiveAdmin(new ComponentName(app(), LockAdminReceiver.class));
    }

    private void clickRow(Activity activity, int switchId) {
        ((View) activity.findViewById(switchId).getParent()).performClick();
        idle();
    }

    private void setUsageAccess(int mode) {
        // Usage access is checked per uid and package, so both must match the app.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app().getApplicationInfo().uid,
                app().getPackageName(), mode);
    }

    private boolean stored(String key) {
        // Default true: a key never written reads as on, so an assertFalse passes only after an
        // explicit false was stored.
        return PreferenceManager.getDefaultSharedPreferences(app()).getBoolean(key, true);
    }

    private int keyguardWindows() {
        int count = 0;
        for (View view : windowViews()) count += view instanceof KeyguardView ? 1 : 0;
        return count;
    }

    private View guideWindow(Activity activity) {
        View found = null;
        for (View view : windowViews()) {
            // If several windows match, the last one wins; returns null when none does.
            if (view.findViewById(R.id.guide_permissions_sys_nofity) != null) found = view;
        }
        return found;
    }

    /** The titles of the notice rows shown. */
    private static List<String> notices(Activity activity) {
        ViewGroup rows = activity.findViewById(R.id.system_notice_content);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Hidden notice rows stay children of the container, so only visible ones count.
            if (rows.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.system_notice_title)).getText().toString());
            }
        }
        return shown;
    }

    /** Hands the UI process's connection the host's binder to the runtime service again. */
    private void connectOverBinder() {
        // Lets any pending bind run first so its connection is registered.
        idle();
        for (ServiceConnection connection : shadowOf(app()).getBoundServiceConnections()) {
            // Matched by class name suffix; only the first such connection receives the binder.
            if (connection.getClass().getName().endsWith("AppServiceConnection")) {
                connection.onServiceConnected(new ComponentName(app(), RuntimeService.class),
                        app().getServiceBinder().asBinder());
                return;
            }
        }
        throw new AssertionError("the UI process did not bind the runtime service");
    }
}
