package com.fx.app.geeklock.selector;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fx.app.AppTest;
import com.fx.app.geeklock.activity.SettingsAppSelectorActivity;
import com.fx.app.geeklock.activity.SettingsMainActivity;
import com.fx.app.geeklock.applock.AppLockWatcher;
import com.fx.app.geeklock.applock.model.LockedAppInfo;
import com.fx.app.geeklock.applock.store.LockedAppStore;
import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.notification.NotificationData;
import com.fx.app.geeklock.notification.filter.NotificationFilter;
import com.fx.app.geeklock.notification.model.WhiteListRule;
import com.fx.app.geeklock.widget.ExpandListSideBar;
import com.fx.app.geeklock.widget.recyclerview.Item;
import com.fx.app.geeklock.widget.recyclerview.XRecyclerView;
import com.fx.app.jikem.R;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app selector opened from the settings as the user does: the app-lock selector (J7) and the
 * notification apps selector (J8), over apps installed in Robolectric's package manager.
 */
public class AppSelectorTest extends AppTest {

    /** Installs a package with one launcher activity labelled {@code label}. */
    private void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    /** Settings, then the row with id {@code entry} (inside the fragment that {@code via} opens, if any). */
    private SettingsAppSelectorActivity openSelector(int via, int entry) throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        idle();
        if (via != 0) {
            settings.findViewById(via).performClick();
            idle();
        }
        settings.findViewById(entry).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        ActivityController<SettingsAppSelectorActivity> controller =
                Robolectric.buildActivity(SettingsAppSelectorActivity.class, intent).setup();
        XRecyclerView<Item> list = controller.get().findViewById(R.id.app_selector_list);
        for (long end = System.currentTimeMillis() + 10000; list.getItemSize() == 0; Thread.sleep(20)) {
            assertTrue("apps not loaded", System.currentTimeMillis() < end);
            idle();
        }
        return controller.get();
    }

    private static XRecyclerView<Item> list(Activity selector) {
        return selector.findViewById(R.id.app_selector_list);
    }

    /** Labels of the list's items: "[X]" for a header, the row's app labels for a row. */
    private static List<String> labels(Activity selector) {
        List<String> out = new ArrayList<>();
        XRecyclerView<Item> list = list(selector);
        for (int i = 0; i < list.getItemSize(); i++) {
            Item item = list.getItem(i);
            if (item instanceof GroupItem) {
                out.add("[" + ((GroupItem) item).headTitle + "]");
            } else {
                StringBuilder row = new StringBuilder();
                for (InstallAppInfo app : ((AppSelectorItem) item).apps) {
                    row.append(row.length() == 0 ? "" : ",").append(app.label);
                }
                out.add(row.toString());
            }
        }
        return out;
    }

    /**
     * Scrolls to the cell that shows {@code label}, taps it if {@code click}, and returns its
     * selection background.
     */
    private static View tap(Activity selector, String label, boolean click) {
        XRecyclerView<Item> list = list(selector);
        for (int i = 0; i < list.getItemSize(); i++) {
            if (!(list.getItem(i) instanceof AppSelectorItem)) continue;
            List<InstallAppInfo> apps = ((AppSelectorItem) list.getItem(i)).apps;
            for (int j = 0; j < apps.size(); j++) {
                if (!apps.get(j).label.equals(label)) continue;
                list.scrollToPosition(i);
                idle();
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                int[] cells = {R.id.app_selector_appinfo_1, R.id.app_selector_appinfo_2,
                        R.id.app_selector_appinfo_3, R.id.app_selector_appinfo_4};
                View cell = row.findViewById(cells[j]);
                assertEquals(label, ((TextView) cell.findViewById(R.id.txt_appinfo_label)).getText().toString());
                if (click) cell.performClick();
                idle();
                return cell.findViewById(R.id.appinfo_view_bg);
            }
        }
        throw new AssertionError(label + " not listed");
    }

    /** Checks that the change broadcast went out {@code count} times, each naming the app's package. */
    private void assertChangesSent(int count) {
        int sent = 0;
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if (!"geeklock.action.applock.appsChanged".equals(intent.getAction())) continue;
            // Since Android 8 a manifest receiver (RuntimeReceiver) only gets broadcasts naming its package.
            assertEquals(app().getPackageName(), intent.getPackage());
            sent++;
        }
        assertEquals(count, sent);
    }

    @Test
    public void appLockSelectorGroupsAppsAndTogglesTheirLock() throws Exception {
        for (String name : new String[]{"Bravo", "2048", "Alpha", "apple", "Atlas", "Axe", "Azure", "Charlie",
                "Delta", "Echo", "Foxtrot"}) {
            install("com.example." + name.toLowerCase(), name);
        }
        new LockedAppInfo("com.example.bravo").save();
        SettingsAppSelectorActivity selector = openSelector(R.id.settings_item_applock_setting,
                R.id.settings_item_applock_selector);
        // Headers by letter, '#' first, rows of at most four; the app itself (JikeM) is listed too.
        assertEquals("[[#], 2048, [A], Alpha,apple,Atlas,Axe, Azure, [B], Bravo, [C], Charlie, [D], Delta, "
                + "[E], Echo, [F], Foxtrot, [J], JikeM]", labels(selector).toString());
        assertTrue(tap(selector, "Bravo", false).isShown());

        // The runtime process runs beside the settings; its watcher has read the store already,
        // and its RuntimeReceiver (the manifest's, delivered by Robolectric) has it reload.
        startRuntimeHalf();
        assertFalse(runtimeStore().isLocked("com.example.axe"));
        assertTrue(tap(selector, "Axe", true).isShown());
        assertEquals(1, DataSupport.where("packageName = ?", "com.example.axe").find(LockedAppInfo.class).size());
        assertChangesSent(1);
        assertTrue(runtimeStore().isLocked("com.example.axe"));

        assertFalse(tap(selector, "Axe", true).isShown());
        assertEquals(0, DataSupport.where("packageName = ?", "com.example.axe").find(LockedAppInfo.class).size());
        assertChangesSent(2);
        assertFalse(runtimeStore().isLocked("com.example.axe"));
        assertTrue(runtimeStore().isLocked("com.example.bravo"));

        // The side bar's fifth slot is "C": its header (item 7) goes to the top; the arrow goes back up.
        ExpandListSideBar bar = selector.findViewById(R.id.app_selector_side_bar);
        LinearLayoutManager layout = (LinearLayoutManager) list(selector).getLayoutManager();
        touch(bar, 4);
        assertEquals(7, layout.findFirstVisibleItemPosition());
        assertEquals(0, layout.findViewByPosition(7).getTop());
        touch(bar, 0);
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());

        // Back on a device finishes it (Robolectric's back press skips the activity's finish()).
        selector.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertNull(AppSelectorManager.getInstance().getListener());
        assertNull(AppSelectorManager.getInstance().getCallback());
    }

    @Test
    public void notificationSelectorChoiceReachesTheLockScreenProcess() throws Exception {
        for (String name : new String[]{"Chat", "Mail", "Spam"}) {
            install("com.example." + name.toLowerCase(), name);
        }
        // The online black list, as the runtime process stores it after fetching the settings.
        app().getSharedPreferences("online_config", 0).edit().putString("online_config",
                "{\"black_list\":{\"apps\":[{\"packageName\":\"com.example.spam\"}]}}").commit();
        SettingsAppSelectorActivity selector = openSelector(0, R.id.settings_item_notification_app_selector);
        assertEquals("[[C], Chat, [M], Mail]", labels(selector).toString());

        // The lock screen's process has a filter of its own, read before the choice.
        ReflectionHelpers.setStaticField(NotificationFilter.class, "instance", null);
        startRuntimeHalf();
        NotificationFilter runtime = NotificationFilter.getInstance(app());
        assertFalse(runtime.shouldNotify(notification("com.example.chat"), true));
        tap(selector, "Chat", true);
        assertEquals(1, DataSupport.where("packageName = ?", "com.example.chat").find(WhiteListRule.class).size());
        assertTrue(runtime.shouldNotify(notification("com.example.chat"), true));
        assertFalse(runtime.shouldNotify(notification("com.example.mail"), true));
        tap(selector, "Chat", true);
        assertEquals(0, DataSupport.findAll(WhiteListRule.class).size());
        assertFalse(runtime.shouldNotify(notification("com.example.chat"), true));
    }

    /** Taps the side bar's letter slot {@code slot} (of 28). */
    private static void touch(ExpandListSideBar bar, int slot) {
        float y = bar.getHeight() * (slot + 0.5f) / 28;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
    }

    private static NotificationData notification(String pkg) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle("Hello").build();
        return new NotificationData(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification,
                Process.myUserHandle(), 0));
    }

    /** The store of the runtime process's app lock watcher. */
    private static LockedAppStore runtimeStore() throws Exception {
        Field watcher = RuntimeController.class.getDeclaredField("appLockWatcher");
        watcher.setAccessible(true);
        Field store = AppLockWatcher.class.getDeclaredField("store");
        store.setAccessible(true);
        return (LockedAppStore) store.get(watcher.get(RuntimeController.getInstance()));
    }
}
