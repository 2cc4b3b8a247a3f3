/*
 * Runs the keyguard's notification list end to end under Robolectric: showKeyguard starts the
 * runtime, turns the screen off, takes the first window view as the keyguard and its message list,
 * then builds and connects a NotificationService. choose marks a package as picked through
 * AppNotificationFilter, and post hands a StatusBarNotification both to the shadow listener's
 * active set and to onNotificationPosted. Each test checks the list's item count and row views,
 * and cancel tests also check the service's active notifications. showKeyguard must run before
 * choose and post, because post uses the service and the assertions read the list it sets.
 */
package com.fx.app.geeklock.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx.app.AppTest;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.keyguard.widget.extension.WeatherItem;
import com.fx.app.geeklock.keyguard.widget.notification.MessageRecyclerView;
import com.fx.app.geeklock.keyguard.widget.notification.NotificationItem;
import com.fx.app.geeklock.keyguard.widget.notification.NotificationType;
import com.fx.app.geeklock.notification.filter.AppNotificationFilter;
import com.fx.app.geeklock.selector.InstallAppInfo;
import com.fx.app.jikem.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11: notifications heard by NotificationService reach the shown keyguard's centre list through
 * NotificationCenter and the filter; rows are opened, dismissed and cleared from there.
 */
public class KeyguardNotificationTest extends AppTest {
    /**
     * Set by showKeyguard, so post and listener fail on null if it has not run yet.
     */
    private NotificationService service;
    private View keyguard;
    private MessageRecyclerView list;

    /** Runtime half started, the screen turned off (the keyguard shows), the listener connected. */
    private void showKeyguard() {
        startRuntimeHalf();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // The screen-off broadcast is expected to have put the keyguard in as the first window
        // view; list is taken from it and keeps pointing at this view even if the keyguard is
        // rebuilt later.
        keyguard = windowViews().get(0);
        list = keyguard.findViewById(R.id.message_recycler_view);
        service = Robolectric.buildService(NotificationService.class).create().get();
        // The connection callback is invoked directly so the service acts as a connected listener
        // before anything is posted.
        service.onListenerConnected();
        settle();
    }

    /** The app is picked in the notification selector. */
    private void choose(String packageName) {
        InstallAppInfo info = new InstallAppInfo(null, packageName, packageName);
        info.selected = true;
        new AppNotificationFilter(app(), 0).onAppSelected(info);
    }

    /** The system posts (or updates, same id) a notification of another app, made 5 minutes ago. */
    private StatusBarNotification post(String packageName, int id, String title, PendingIntent intent) {
        Notification notification = new Notification.Builder(app()).setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(title + " text").setContentIntent(intent).build();
        // The post time is 5 * 60000 = 300000 ms before now, which is why the time text is checked
        // against the five-minute string.
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, id, null, Process.myUid(),
                Process.myPid(), 0, notification, Process.myUserHandle(), System.currentTimeMillis() - 5 * 60000);
        // Registering with the shadow as well makes getActiveNotifications include this entry, so
        // the cancel tests can see it leave.
        listener().addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        settle();
        return sbn;
    }

    private ShadowNotificationListenerService listener() {
        return Shadow.extract(service);
    }

    private void settle() {
        // Advancing the main looper by two seconds runs delayed tasks too, so the posting, binding
        // and swipe animations finish before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String title(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.keyguard_message_title)).getText().toString();
    }

    /**
     * Drags from the row's centre: down, ten moves 30 ms apart, each a tenth of distance further
     * (for -400: x-40, x-80 … x-400), then up at 330 ms. A negative distance swipes left and a
     * positive one swipes right.
     */
    private void swipe(int row, float distance) {
        View view = list.getChildAt(row);
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 30, MotionEvent.ACTION_MOVE, x + distance * i / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 330, MotionEvent.ACTION_UP, x + distance, y, 0));
        settle();
    }

    @Test
    public void chosenAppsNotificationsAreListedUpdatedAndRemoved() {
        showKeyguard();
        choose("com.chat");
        StatusBarNotification anna = post("com.chat", 1, "Anna", null);
        // com.other was never chosen, so the filter keeps it out of the list and the count stays
        // 1.
        post("com.other", 2, "Ads", null);
        assertEquals(1, list.getItemSize());
        assertEquals("Anna", title(0));
        View row = list.getChildAt(0);
        assertEquals("Anna text", ((TextView) row.findViewById(R.id.keyguard_message_content)).getText().toString());
        assertEquals(app().getString(R.string.time_distance_minute, 5L),
                ((TextView) row.findViewById(R.id.keyguard_message_time)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.keyguard_message_icon)).getDrawable());

        // The same package and id replace the row instead of adding one, so the count stays 1.
        post("com.chat", 1, "Anna again", null);
        assertEquals(1, list.getItemSize());
        assertEquals("Anna again", title(0));
        post("com.chat", 3, "Bob", null);
        assertEquals(2, list.getItemSize());

        // Removal comes only through the service callback here; the shadow's active set is left as
        // it is.
        service.onNotificationRemoved(anna);
        settle();
        assertEquals(1, list.getItemSize());
        assertEquals("Bob", title(0));

        // The listener loses its connection: its notifications are gone with it.
        service.onListenerDisconnected();
        settle();
        assertEquals(0, list.getItemSize());
    }

    @Test
    public void swipeLeftCancelsTheNotification() {
        showKeyguard();
        choose("com.chat");
        post("com.chat", 1, "Anna", null);
        StatusBarNotification bob = post("com.chat", 2, "Bob", null);
        // The newest post is listed first, so row 1 is Anna; only Bob should remain, both in the
        // list and among the service's active notifications.
        swipe(1, -400);
        assertEquals(1, list.getItemSize());
        assertEquals("Bob", title(0));
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals(bob.getKey(), service.getActiveNotifications()[0].getKey());
    }

    @Test
    public void swipeRightHidesTheKeyguardAndOpensTheNotification() {
        showKeyguard();
        choose("com.chat");
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("chat://anna"));
        post("com.chat", 1, "Anna", PendingIntent.getActivity(app(), 0, open, PendingIntent.FLAG_IMMUTABLE));
        // A positive distance swipes right. The row carries a PendingIntent, so the keyguard
        // window goes and the activity for the chat URI is started.
        swipe(0, 400);
        assertTrue(windowViews().isEmpty());
        assertEquals(open.getData(), shadowOf(app()).getNextStartedActivity().getData());
        assertEquals(0, service.getActiveNotifications().length);
    }

    @Test
    public void clearButtonCancelsAll() {
        showKeyguard();
        choose("com.chat");
        post("com.chat", 1, "Anna", null);
        post("com.chat", 2, "Bob", null);
        // The clear button cancels every listed notification, so both the list and the active set
        // end empty.
        keyguard.findViewById(R.id.message_clear_button).performClick();
        settle();
        assertEquals(0, list.getItemSize());
        assertEquals(0, service.getActiveNotifications().length);
    }

    @Test
    public void aRebuiltKeyguardLeavesTheOldListOutOfTheNotifications() {
        showKeyguard();
        choose("com.chat");
        // Hiding, then turning the keyguard setting off and on, builds a new keyguard window; the
        // list field still holds the old view.
        RuntimeController.getInstance().hideKeyguard();
        settle();
        AppConfig.getInstance().getTriggers().setKeyguardEnabled(app(), false, null);
        settle();
        AppConfig.getInstance().getTriggers().setKeyguardEnabled(app(), true, null);
        settle();
        post("com.chat", 1, "Anna", null);
        // The old list gets nothing, and only the rebuilt list's single row shows the post.
        assertEquals(0, list.getItemSize());
        MessageRecyclerView rebuilt = windowViews().get(0).findViewById(R.id.message_recycler_view);
        assertNotSame(list, rebuilt);
        assertEquals(1, rebuilt.getItemSize());
    }

    @Test
    public void weatherRowsAreBoundAgainAndLeaveTheBusOnceHidden() {
        showKeyguard();
        // A weather row is added straight to the list, without a notification.
        list.addItem(new WeatherItem());
        settle();
        RecyclerView.ViewHolder extension = list.findViewHolderForAdapterPosition(0);
        assertNotNull(((ImageView) extension.itemView.findViewById(R.id.extension_icon)).getDrawable());
        assertNotNull(extension.itemView.findViewById(R.id.city_brief_info));
        // each minute the rows are bound again
        EventBus.getDefault().post(new Intent(Intent.ACTION_TIME_TICK));
        settle();
        assertTrue(EventBus.getDefault().isRegistered(extension));
        // An anonymous item reporting the Weather type gives a second weather row at position 1.
        list.addItem(new NotificationItem() {
            @Override
            public NotificationType getType() {
                return NotificationType.Weather;
            }
        });
        // Scrolling lays out position 1 so that findViewHolderForAdapterPosition can return its
        // holder.
        list.scrollToPosition(1);
        settle();
        RecyclerView.ViewHolder tips = list.findViewHolderForAdapterPosition(1);
        assertTrue(EventBus.getDefault().isRegistered(tips));

        // Hiding the keyguard must take both holders off the bus as well as remove the window.
        RuntimeController.getInstance().hideKeyguard();
        settle();
        assertTrue(windowViews().isEmpty());
        assertFalse(EventBus.getDefault().isRegistered(extension));
        assertFalse(EventBus.getDefault().isRegistered(tips));
    }

    @Test
    public void settingOffAddsNothing() {
        showKeyguard();
        choose("com.chat");
        // The setting is turned off after the keyguard is shown, so a chosen app's post still adds
        // no row.
        AppConfig.getInstance().getTriggers().setKeyguardNotificationEnabled(app(), false, null);
        post("com.chat", 1, "Anna", null);
        assertEquals(0, list.getItemSize());
    }
}
