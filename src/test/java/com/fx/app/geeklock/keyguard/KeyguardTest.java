/*
 * Drives the runtime half's keyguard as a user would. screenOff starts the runtime half if needed,
 * sends ACTION_SCREEN_OFF and returns the KeyguardView found in the window manager's list. drag
 * feeds the window a down, ten moves 16 ms apart and an up. frames advances the looper 16 ms at a
 * time and draws the window after each step, so animations progress as they would on a display.
 * tap and press build on drag. Assertions read the cross view's page, window membership, started
 * activities and RuntimeController's state, and the deals test also waits in real time for a
 * server fetch.
 */
package com.fx.app.geeklock.keyguard;

import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.fx.app.AppTest;
import com.fx.app.geeklock.activity.WebBrowseActivity;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.core.runtime.KeyguardState;
import com.fx.app.geeklock.core.runtime.RuntimeController;
import com.fx.app.geeklock.keyguard.widget.KeyguardView;
import com.fx.app.geeklock.keyguard.widget.crossview.CrossPosition;
import com.fx.app.geeklock.keyguard.widget.crossview.LeftFlipperView;
import com.fx.app.geeklock.plugins.locker.views.PinCodeLayout;
import com.fx.app.geeklock.widget.BatteryView;
import com.fx.app.geeklock.widget.FadeTextSwitcher;
import com.fx.app.jikem.R;
import com.fx.app.jikem.extension.ZhiRecyclerView;
import com.fx.app.jikem.ui.ZhiDetailView;
import com.fx.base.ui.LockAdminReceiver;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.Calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The lock screen of the runtime process (issue 7: J10 keyguard, J12 its deals page). */
@Config(shadows = KeyguardTest.FrameworkViewAnimator.class)
public class KeyguardTest extends AppTest {

    /**
     * Lets Android's own ViewAnimator run: Robolectric's shadow of it keeps the shown child apart,
     * so ViewSwitcher.getNextView (and the clock's date switcher) goes wrong.
     */
    @Implements(ViewAnimator.class)
    public static class FrameworkViewAnimator extends ShadowViewGroup {
    }

    /**
     * Hours are formatted with "kk", 01 to 24, and compared with the hour and minute views joined
     * by a colon.
     */
    @Test
    public void screenOffShowsTheKeyguardWithTheTime() {
        KeyguardView keyguard = screenOff();
        assertNotNull(keyguard);
        assertEquals(KeyguardState.SHOWN, RuntimeController.getInstance().getState());
        String now = DateFormat.format("kk:mm", Calendar.getInstance()).toString();
        assertEquals(now, text(keyguard, R.id.clock_hour_text) + ":" + text(keyguard, R.id.clock_minute_text));
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes week_days from 0;
        // Tuesday, 3, reads entry 2.
        String weekday = app().getResources().getStringArray(R.array.week_days)[
                Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
        assertTrue(dateLine(keyguard).endsWith(" " + weekday));
    }

    @Test
    public void swipeUpWithoutLockRemovesTheKeyguard() {
        KeyguardView keyguard = screenOff();
        // An upward swipe from y 400 to y 40; with no lock plugin set, the keyguard leaves the
        // window list once the second of frames has run.
        drag(keyguard, 160, 400, 160, 40);
        frames(keyguard, 1000);
        assertNull(shown());
        assertEquals(KeyguardState.HIDDEN, RuntimeController.getInstance().getState());
    }

    @Test
    public void withAPinTheBottomPageAsksForItAndOnlyTheRightOneUnlocks() {
        // The runtime half starts before the triggers are written; screenOff then finds the
        // controller and does not start it again.
        startRuntimeHalf();
        AppConfig.getInstance().getTriggers().setKeyguardLockPluginName(app(), "PinCode", null);
        AppConfig.getInstance().getTriggers().setKeyguardSecurityPinCode(app(), "2580", null);
        KeyguardView keyguard = screenOff();
        drag(keyguard, 160, 400, 160, 40);
        frames(keyguard, 1000);
        assertEquals(CrossPosition.BOTTOM, keyguard.getCrossView().getCurrentScreen());
        assertNotNull(find(keyguard, PinCodeLayout.class));
        // Differs from the PIN only in the last digit, and the same keyguard stays shown.
        press(keyguard, "2581");
        frames(keyguard, 1000);
        assertSame(keyguard, shown());
        press(keyguard, "2580");
        frames(keyguard, 1000);
        assertNull(shown());
    }

    @Test
    public void uiRequestShowsTheAskedPageAndBackReturnsToTheCentre() {
        startRuntimeHalf();
        // what GeekLockApplication.showKeyguard sends from the UI process
        app().sendStickyBroadcast(new Intent("geeklock.action.keyguard.start")
                .putExtra("key_keyguard_screen", CrossPosition.LEFT.ordinal()));
        idle();
        KeyguardView keyguard = shown();
        assertEquals(CrossPosition.LEFT, keyguard.getCrossView().getCurrentScreen());
        // A full back press, down then up, followed by a second of frames for the slide back.
        keyguard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keyguard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(keyguard, 1000);
        assertTrue(keyguard.getCrossView().isAtScreen(CrossPosition.CENTRAL));

        // a page that the keyguard does not have: shown again, it stays on the centre
        RuntimeController.getInstance().hideKeyguard();
        frames(keyguard, 500);
        app().sendStickyBroadcast(new Intent("geeklock.action.keyguard.start")
                .putExtra("key_keyguard_screen", CrossPosition.TOP.ordinal()));
        idle();
        frames(keyguard, 1000);
        assertSame(keyguard, shown());
        assertEquals(CrossPosition.CENTRAL, keyguard.getCrossView().getCurrentScreen());
    }

    @Test
    public void doubleTapLocksTheScreenThroughTheDeviceAdmin() {
        KeyguardView keyguard = screenOff();
        // The device admin is set active only after the keyguard is shown, before the taps.
        shadowOf(app().getSystemService(DevicePolicyManager.class))
                .setActiveAdmin(new ComponentName(app(), LockAdminReceiver.class));
        long t = SystemClock.uptimeMillis();
        // Two taps at y 30, 100 ms apart, each lifted 10 ms after it went down.
        for (long down : new long[] {t, t + 100}) {
            keyguard.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160, 30, 0));
            keyguard.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, 160, 30, 0));
        }
        assertTrue(app().getSystemService(KeyguardManager.class).isKeyguardLocked());
    }

    @Test
    public void lockScreenTurnedOffInTheSettingsShowsNothing() {
        startRuntimeHalf();
        // Turned off after the runtime half started; screenOff then finds no KeyguardView and
        // returns null.
        AppConfig.getInstance().getTriggers().setKeyguardEnabled(app(), false, null);
        assertNull(screenOff());
    }

    /**
     * Native graphics mode makes draw produce real pixels for getPixel to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void batteryBroadcastReachesTheBatteryIconAndTheDateLine() {
        KeyguardView keyguard = screenOff();
        String date = dateLine(keyguard);
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
        assertEquals(app().getString(R.string.battery_text, 50), dateLine(keyguard));
        BatteryView battery = keyguard.findViewById(R.id.status_bar_battery_view);
        Bitmap bitmap = Bitmap.createBitmap(battery.getWidth(), battery.getHeight(), Bitmap.Config.ARGB_8888);
        battery.draw(new Canvas(bitmap));
        int charging = app().getResources().getColor(R.color.battery_cell_color_charging);
        // the cell (2dp in, 20dp wide, 8dp high) is filled in the charging colour up to half its width
        assertEquals(charging, bitmap.getPixel(dp(4), dp(6)));
        assertNotEquals(charging, bitmap.getPixel(dp(18), dp(6)));
        // After 5 s the date line shows the date again.
        idleFor(5000);
        assertEquals(date, dateLine(keyguard));
    }

    @Test
    public void leftPageListsTheServersDealsOpensOneAndBrowsesAway() throws Exception {
        // The server is started before the keyguard, so the page's requests reach it.
        startServer();
        KeyguardView keyguard = screenOff();
        // A left-to-right drag from x 40 to x 300 turns to the LEFT page.
        drag(keyguard, 40, 200, 300, 200);
        frames(keyguard, 1000);
        assertEquals(CrossPosition.LEFT, keyguard.getCrossView().getCurrentScreen());
        LeftFlipperView left = find(keyguard, LeftFlipperView.class);
        RecyclerView list = find(left, ZhiRecyclerView.class);
        // the page fetches the deals from the server on a worker thread
        long end = System.currentTimeMillis() + 10000;
        // Each round sleeps 50 ms of real time for the worker thread, then runs 100 ms of frames
        // so its result, posted to the main thread, gets bound and laid out; the loop gives up
        // after 10 s.
        while (list.getChildCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            frames(keyguard, 100);
        }
        assertEquals(10, list.getAdapter().getItemCount());
        // the list scrolls down and back (asking the pages to hold still meanwhile); the next
        // sideways drag still turns the page
        drag(keyguard, 160, 400, 160, 100);
        drag(keyguard, 160, 100, 160, 400);
        frames(keyguard, 1000);
        // Back to the centre and out to the left again, so the list is shown anew before its first
        // row's title is read.
        drag(keyguard, 300, 200, 40, 200);
        frames(keyguard, 1000);
        assertEquals(CrossPosition.CENTRAL, keyguard.getCrossView().getCurrentScreen());
        drag(keyguard, 40, 200, 300, 200);
        frames(keyguard, 1000);
        assertEquals("不锈钢保温杯 500ml", text(list.getChildAt(0), R.id.txt_title));

        tap(keyguard, list.getChildAt(0));
        frames(keyguard, 1000);
        ZhiDetailView detail = find(left, ZhiDetailView.class);
        // A translationX of 0 means the detail view has slid fully into place.
        assertEquals(0f, detail.getTranslationX(), 0);
        tap(keyguard, detail.findViewById(R.id.img_btn_back));
        frames(keyguard, 1000);
        // After the back button the detail view is detached from its parent.
        assertNull(detail.getParent());

        // The shopping button opens WebBrowseActivity with the item's url and removes the
        // keyguard.
        tap(keyguard, list.getChildAt(0).findViewById(R.id.btn_shopping));
        frames(keyguard, 1000);
        Intent browse = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("http://content.example/item/1", browse.getStringExtra("key_web_url"));
        assertNull(shown());
    }

    @Test
    public void cameraDragStartsTheCameraAndLeavingItShowsTheKeyguardAgain() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(camera);
        // The IMAGE_CAPTURE filter with the default category makes the camera intent resolve to
        // the added activity; usage access is granted for the foreground check below.
        IntentFilter capture = new IntentFilter("android.media.action.IMAGE_CAPTURE");
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        KeyguardView keyguard = screenOff();

        View icon = keyguard.findViewById(R.id.camera_icon_left);
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        // The icon's centre in window coordinates, where the drags start.
        int x = at[0] + icon.getWidth() / 2, y = at[1] + icon.getHeight() / 2;
        // flung down, the content springs back
        drag(keyguard, x, y, x, y + 60);
        frames(keyguard, 1000);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertSame(keyguard, shown());
        // Dragged up to y 20, the camera starts and the keyguard is removed.
        drag(keyguard, x, y, x, 20);
        frames(keyguard, 1000);
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(camera, started.getComponent());
        assertNull(shown());

        UsageStatsManager usage = app().getSystemService(UsageStatsManager.class);
        long now = System.currentTimeMillis();
        // The camera's event is 2 s old and no keyguard comes back; once another app's event, 1 s
        // old, is seen, the same keyguard is shown again.
        shadowOf(usage).addEvent("com.example.camera", now - 2000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        idleFor(1000);
        assertNull(shown());
        shadowOf(usage).addEvent("com.example.other", now - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        idleFor(1000);
        assertSame(keyguard, shown());
        frames(keyguard, 500);
        // After 500 ms of frames the cross view's top is back at window y 0.
        keyguard.getCrossView().getLocationInWindow(at);
        assertEquals(0, at[1]);

        // flung up a little way, the content slides off all the same
        drag(keyguard, x, y, x, y - 60);
        frames(keyguard, 1000);
        assertEquals(camera, shadowOf(app()).getNextStartedActivity().getComponent());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String dateLine(View root) {
        FadeTextSwitcher date = root.findViewById(R.id.clock_date_text);
        return ((TextView) date.getCurrentView()).getText().toString();
    }

    private int dp(int dp) {
        // Rounded to the nearest pixel; at density 1.5, dp(6) is 9 and dp(18) is 27.
        return Math.round(dp * app().getResources().getDisplayMetrics().density);
    }

    /** A finger tap on the middle of target, given to the window's root view. */
    private static void tap(View window, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // A drag with equal start and end points: ten moves in place over 160 ms, then the lift.
        drag(window, at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2,
                at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
        idle();
    }

    /** Taps the keys of the PIN pad shown on the window. */
    private static void press(View window, String digits) {
        // The pad is looked up once; each key is found by a tag equal to its digit.
        View pad = find(window, PinCodeLayout.class);
        for (char digit : digits.toCharArray()) {
            tap(window, pad.findViewWithTag(String.valueOf(digit)));
        }
    }

    private KeyguardView screenOff() {
        // The runtime half is started only when no controller exists yet, so tests that started it
        // earlier keep their setup.
        if (RuntimeController.getInstance() == null) startRuntimeHalf();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(500);
        return shown();
    }

    private KeyguardView shown() {
        // The first KeyguardView in the window manager's list, or null when none is there.
        for (View view : windowViews()) {
            if (view instanceof KeyguardView) return (KeyguardView) view;
        }
        return null;
    }

    private static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the looper for millis as the display does, drawing the window each 16 ms frame. */
    private static void frames(View window, long millis) {
        // The window must already be laid out, since createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // t steps 0, 16, … 992 for millis 1000, giving 63 frames and 1008 ms of looper time.
        for (long t = 0; t < millis; t += 16) {
            idleFor(16);
            window.draw(canvas);
        }
    }

    /** A finger drag from (x0, y0) to (x1, y1) in 10 steps of 16 ms, then lifted. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // Every event shares this down time; move i sits i tenths of the way along, so a drag from
        // y 400 to y 40 reaches y 364 at i = 1, and the whole drag takes 160 ms.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            idleFor(16);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
