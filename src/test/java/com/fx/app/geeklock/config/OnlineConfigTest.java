/*
 * Tests the hourly fetch of online settings in the runtime half. The server serves a JSON document
 * built by settings(). fireAlarm sends the scheduled alarm's PendingIntent, then checks OkHttp's
 * dispatcher for the fetch and waits until it is finished. Results are checked in three places:
 * OnlineConfig's in-memory settings, the "online_config" shared preference, and
 * NotificationFilter's decision for a notification from the black-listed package. Settings with a
 * lower version, or a fetch that fails, leave both stores as they were.
 */
package com.fx.app.geeklock.config;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import com.fx.app.AppTest;
import com.fx.app.geeklock.notification.NotificationData;
import com.fx.app.geeklock.notification.filter.NotificationFilter;
import com.fx.http.HttpClientProvider;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: the runtime half's hourly alarm fetches the online settings from the config server. */
public class OnlineConfigTest extends AppTest {

    private static final String ADS = "com.example.ads";

    @Test
    public void hourlyAlarmStoresANewerBlackList() throws Exception {
        // The server and its settings are set up before the runtime half starts, since that start
        // is what schedules the alarm.
        startServer();
        StandInServer.setSettings(settings(5, ADS));
        startRuntimeHalf();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        assertEquals(1, alarms.size());
        // The trigger time is on the elapsed-realtime clock; the window accepts a delay above
        // 3,540,000 ms and up to 3,600,000 ms.
        long ahead = alarms.get(0).triggerAtTime - SystemClock.elapsedRealtime();
        assertTrue(ahead > 59 * 60 * 1000 && ahead <= 60 * 60 * 1000);

        NotificationFilter filter = NotificationFilter.getInstance(app());
        // Although the package is added to this list, the filter still lets its notification
        // through; only after the fetch does the answer change, once the online black list holds
        // it.
        filter.addToList(0, ADS);
        NotificationData ad = notification(ADS);
        assertTrue(filter.shouldNotify(ad, false));

        fireAlarm(true);
        assertTrue(OnlineConfig.getInstance().isInBlackList(ADS));
        assertEquals(5, OnlineConfig.getInstance().getOnlineSettings().version);
        // The preference holds the fetched JSON, so the stored text carries the new version.
        assertTrue(stored().contains("\"version\":5"));
        assertFalse(filter.shouldNotify(ad, false));
    }

    @Test
    public void olderVersionOrStoppedServerChangesNothing() throws Exception {
        // Settings with version 5 are stored before the runtime half starts, so its startup load
        // takes them.
        String mine = settings(5, "com.example.mine");
        app().getSharedPreferences("online_config", Context.MODE_MULTI_PROCESS).edit()
                .putString("online_config", mine).commit();
        startServer();
        StandInServer.setSettings(settings(3, ADS));
        startRuntimeHalf();
        assertTrue(OnlineConfig.getInstance().isInBlackList("com.example.mine"));

        // The server's version 3 is lower than the stored 5, so nothing is taken and the stored
        // string stays identical.
        fireAlarm(true);
        assertFalse(OnlineConfig.getInstance().isInBlackList(ADS));
        assertEquals(mine, stored());

        // Version 9 is set and then the server is stopped, so the next fetch fails; load first
        // re-reads the stored version 5.
        StandInServer.setSettings(settings(9, ADS));
        StandInServer.stop();
        OnlineConfig.getInstance().load(app());
        // Passing false skips the one-call check, since the fetch is not expected to be running or
        // queued.
        fireAlarm(false);
        assertFalse(OnlineConfig.getInstance().isInBlackList(ADS));
        assertEquals(5, OnlineConfig.getInstance().getOnlineSettings().version);
        assertEquals(mine, stored());
    }

    /**
     * A top-level version, a black list of one package and an empty white list, both inner lists
     * at version 1.
     */
    private static String settings(int version, String black) {
        return "{\"version\":" + version + ",\"black_list\":{\"version\":1,\"apps\":[{\"packageName\":\"" + black
                + "\"}]},\"white_list\":{\"version\":1,\"apps\":[]}}";
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(app().getSystemService(AlarmManager.class));
    }

    private String stored() {
        // Empty string when nothing is stored.
        return app().getSharedPreferences("online_config", Context.MODE_MULTI_PROCESS).getString("online_config", "");
    }

    /**
     * Fires the next alarm; its broadcast reaches the receiver the manifest names for it, as on
     * Android. With the server up, the fetch must have started; then waits until it is done.
     */
    private void fireAlarm(boolean serverUp) throws Exception {
        // idle after the send runs the broadcast delivery and the receiver on the main looper.
        alarms().getNextScheduledAlarm().operation.send();
        idle();
        // The shared client is a private static field, read by reflection to reach its dispatcher.
        Field client = HttpClientProvider.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).getDispatcher();
        if (serverUp) {
            // Exactly one call, running or queued, so each alarm starts one fetch.
            assertEquals(1, dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount());
        }
        // Sleeps 20 ms at a time, for at most 10 s by System.currentTimeMillis, while a call is
        // still running on OkHttp's threads; the idle afterwards runs what the fetch posted back.
        for (long end = System.currentTimeMillis() + 10000; dispatcher.getRunningCallCount() > 0; Thread.sleep(20)) {
            assertTrue("fetch timed out", System.currentTimeMillis() < end);
        }
        idle();
    }

    private NotificationData notification(String pkg) {
        // A notification on channel "deals", wrapped with this process's uid and user, id 1 and
        // the current time, as the filter receives one.
        Notification notification = new Notification.Builder(app(), "deals").setContentTitle("Sale").build();
        return new NotificationData(new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
    }
}
