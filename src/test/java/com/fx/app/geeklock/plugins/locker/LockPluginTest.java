/*
 * Drives the lock settings the way a user does: openRow starts SettingsMainActivity and taps a
 * row, lockScreenOf takes the activity that the host started for a result and builds
 * SettingsLockHandlerActivity from its intent, and pin or draw enter a secret on it. returnTo then
 * hands the finished lock activity's result back to the host, which may start the next lock
 * screen. lastIntent is shared static state between lockScreenOf and returnTo, so every returnTo
 * must follow the lockScreenOf for the same screen. Outcomes are read from AppConfig, the keyguard
 * LockHandler from PluginRegistry, the settings views and the lock activity's result code.
 */
package com.fx.app.geeklock.plugins.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fx.app.AppTest;
import com.fx.app.geeklock.activity.SettingsLockHandlerActivity;
import com.fx.app.geeklock.activity.SettingsMainActivity;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.plugins.locker.views.PatternCell;
import com.fx.app.geeklock.plugins.locker.views.PatternView;
import com.fx.app.geeklock.widget.pattern.PatternCodec;
import com.fx.app.jikem.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Setting and checking the lock-screen secret (settings → secure) and the app-lock secret
 * (settings → app lock) through SettingsLockHandlerActivity, as a user presses keys and draws.
 */
public class LockPluginTest extends AppTest {

    /** The intent of the last lock activity started, to hand its result back. */
    private static Intent lastIntent;

    private static void elapse(int millis) {
        // Advances the main looper clock and runs the tasks that fall due: 400 ms after a PIN, 500
        // ms after a drawing and 60000 ms to wait out a lockout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens settings and taps the given row; returns the settings activity. */
    private static Activity openRow(int rowId) {
        // setup() brings the settings activity to resumed and visible, so its rows can be clicked
        // at once.
        Activity host = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        host.findViewById(rowId).performClick();
        idle();
        return host;
    }

    /** The lock activity that the host started for a result. */
    private static Activity lockScreenOf(Activity host, int requestCode) {
        // Each call takes the next recorded start off the host, so a second call without a new
        // start finds nothing, as the null check after a wrong PIN expects.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SettingsLockHandlerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Kept so returnTo can deliver the result against the same request.
        lastIntent = started.intent;
        return Robolectric.buildActivity(SettingsLockHandlerActivity.class, started.intent).setup().get();
    }

    /** Hands the finished lock activity's result back to the host, as Android does. */
    private static void returnTo(Activity host, Activity lock) {
        // The result code is read only once the lock activity has finished, so it is final.
        assertTrue(lock.isFinishing());
        // The shadow matches the result to the request by the stored intent and calls the host's
        // onActivityResult with the lock activity's result code.
        shadowOf(host).receiveResult(lastIntent, shadowOf(lock).getResultCode(), null);
        idle();
    }

    private static void tap(ViewGroup grid, View key) {
        touch(grid, key, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    private static void touch(ViewGroup grid, View key, int... actions) {
        // The centre is built from the key's layout box, which is relative to its parent, so it
        // lands on the key in grid coordinates only when the key is a direct child of the grid.
        int x = (key.getLeft() + key.getRight()) / 2;
        int y = (key.getTop() + key.getBottom()) / 2;
        long now = SystemClock.uptimeMillis();
        // Every event shares one time, so DOWN followed by UP or CANCEL reads as an instant press.
        for (int action : actions) grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Presses the keypad keys of each digit, then waits for the pad to clear. */
    private static void pin(Activity lock, String digits) {
        ViewGroup grid = lock.findViewById(R.id.pin_code_gridlayout);
        for (char digit : digits.toCharArray()) {
            // Each digit key is found by a tag equal to that digit's text; a digit with no such
            // key gives null.
            tap(grid, grid.findViewWithTag(String.valueOf(digit)));
        }
        // The wait lets the pad clear and handle the entry before the next one starts.
        elapse(400);
    }

    private static PatternView patternView(View view) {
        // Depth-first search of the view tree; it returns the first PatternView found, or null
        // when there is none.
        if (view instanceof PatternView) return (PatternView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PatternView found = patternView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws through the cells (row * 3 + column) with one finger, then waits for the view. */
    private static void draw(Activity lock, int... cells) {
        PatternView view = patternView(lock.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The centre of a cell in a 3×3 grid: for cell 5, column 5 % 3 = 2 gives x = width *
            // 5/6, and row 5 / 3 = 1 gives y = height * 3/6.
            float x = view.getWidth() * (cells[i] % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * (cells[i] / 3 * 2 + 1) / 6f;
            // Only the first point is a DOWN; the rest are MOVEs 20 ms apart, and an UP at the
            // last point ends the stroke.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        elapse(500);
    }

    private static AppConfig config() {
        return AppConfig.getInstance();
    }

    private static LockHandler keyguard() {
        return PluginRegistry.getInstance().getKeyguardLockHandler();
    }

    @Test
    public void pinEnteredTwiceIsTheLockScreenSecret() {
        Activity host = openRow(R.id.settings_item_secure);
        View close = host.findViewById(R.id.settings_item_wallpaper_secure_enabled);
        // With no lock set the close control is hidden; it should show after a secret is stored.
        assertEquals(View.GONE, close.getVisibility());
        host.findViewById(R.id.settings_item_secure_type_pincode).performClick();
        // No lock is set yet, so the type row goes straight to a lock screen with request code
        // 10003.
        Activity lock = lockScreenOf(host, 10003);

        pin(lock, "1234");
        // One entry only asks for confirmation; the second, matching entry stores the PIN, enables
        // the handler and finishes with RESULT_OK.
        assertFalse(lock.isFinishing());
        pin(lock, "1234");
        assertEquals("PinCode", config().getKeyguardLockPluginName());
        assertEquals("1234", config().getKeyguardSecurityPinCodeValue());
        assertTrue(keyguard().isEnabled());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        returnTo(host, lock);
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void mismatchedConfirmationStoresNothing() {
        Activity host = openRow(R.id.settings_item_secure);
        host.findViewById(R.id.settings_item_secure_type_pincode).performClick();
        Activity lock = lockScreenOf(host, 10003);

        pin(lock, "1234");
        pin(lock, "4321");
        assertFalse(lock.isFinishing());
        assertFalse(keyguard().isEnabled());
        // After a mismatch nothing is stored, and the stored value reads as the empty string.
        assertEquals("", config().getKeyguardSecurityPinCodeValue());
        // the delete key (no tag) takes back the last digit
        ViewGroup grid = lock.findViewById(R.id.pin_code_gridlayout);
        for (char digit : "125".toCharArray()) {
            tap(grid, grid.findViewWithTag(String.valueOf(digit)));
        }
        // The last grid child is the delete key, so 1 2 5 becomes 1 2, and 3 4 completes 1234. A
        // single further entry stores it, so the first entry is still the one being confirmed.
        tap(grid, grid.getChildAt(grid.getChildCount() - 1));
        pin(lock, "34");
        assertEquals("1234", config().getKeyguardSecurityPinCodeValue());
        // a press that a parent takes over (cancel) leaves the key released
        View key = grid.findViewWithTag("9");
        // A DOWN then CANCEL on the 9 key must leave it not pressed.
        touch(grid, key, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL);
        assertFalse(key.isPressed());
    }

    @Test
    public void patternDrawnTwiceIsStoredAsTheCodecEncodesIt() {
        Activity host = openRow(R.id.settings_item_secure);
        host.findViewById(R.id.settings_item_secure_type_pattern).performClick();
        Activity lock = lockScreenOf(host, 10003);

        // 0 → 2 passes over 1, which joins the pattern
        draw(lock, 0, 2, 5, 8);
        assertFalse(lock.isFinishing());
        draw(lock, 0, 2, 5, 8);
        // Cell n maps to PatternCell.of(n / 3, n % 3); the passed-over cell 1 appears as (0, 1)
        // between 0 and 2.
        String expected = PatternCodec.encode(Arrays.asList(PatternCell.of(0, 0), PatternCell.of(0, 1),
                PatternCell.of(0, 2), PatternCell.of(1, 2), PatternCell.of(2, 2)));
        assertEquals("Pattern", config().getKeyguardLockPluginName());
        assertEquals(expected, config().getKeyguardSecurityPatternValue());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void withALockSetAChangeChecksTheCurrentOneFirst() {
        // A PIN lock is set through the config triggers before settings opens, so changing the
        // type needs the current secret.
        config().getTriggers().setKeyguardLockPluginName(app(), "PinCode", null);
        config().getTriggers().setKeyguardSecurityPinCode(app(), "1111", null);
        Activity host = openRow(R.id.settings_item_secure);
        host.findViewById(R.id.settings_item_secure_type_pattern).performClick();

        // With a lock set, the host first opens a check screen with request code 10002.
        Activity check = lockScreenOf(host, 10002);
        pin(check, "2222");
        assertFalse(check.isFinishing());
        assertEquals("1111", config().getKeyguardSecurityPinCodeValue());
        // A wrong PIN keeps the check screen open, leaves the stored PIN alone and starts nothing
        // new.
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        pin(check, "1111");
        returnTo(host, check);

        // Only after the correct PIN is returned does the host start the edit screen (10003) for
        // the new pattern.
        Activity edit = lockScreenOf(host, 10003);
        draw(edit, 0, 1, 2, 5);
        draw(edit, 0, 1, 2, 5);
        assertEquals("Pattern", config().getKeyguardLockPluginName());
    }

    @Test
    public void wrongAnswersHoldInputBackForAMinute() {
        config().getTriggers().setKeyguardLockPluginName(app(), "PinCode", null);
        config().getTriggers().setKeyguardSecurityPinCode(app(), "1111", null);
        Activity host = openRow(R.id.settings_item_secure);
        host.findViewById(R.id.settings_item_secure_type_pincode).performClick();
        Activity check = lockScreenOf(host, 10002);
        View grid = check.findViewById(R.id.pin_code_gridlayout);
        // Four wrong PINs keep the pad enabled; the fifth disables it.
        for (int i = 0; i < 4; i++) pin(check, "2222");
        assertTrue(grid.isEnabled());
        pin(check, "2222");
        assertFalse(grid.isEnabled());
        // Even the right PIN is not accepted while input is held back.
        pin(check, "1111");
        assertFalse(check.isFinishing());
        // After a minute the pad takes input again, and the right PIN finishes with RESULT_OK.
        elapse(60000);
        pin(check, "1111");
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());

        // a pattern lock takes five wrong drawings and holds back on the sixth
        config().getTriggers().setKeyguardLockPluginName(app(), "Pattern", null);
        // The stored pattern is cells 0, 4, 8, 7: (0,0), (1,1), (2,2), (2,1).
        config().getTriggers().setKeyguardSecurityPattern(app(), PatternCodec.encode(
                Arrays.asList(PatternCell.of(0, 0), PatternCell.of(1, 1), PatternCell.of(2, 2), PatternCell.of(2, 1))), null);
        // With a lock set, tapping a type row opens another check screen, now checked against the
        // pattern.
        host.findViewById(R.id.settings_item_secure_type_pincode).performClick();
        check = lockScreenOf(host, 10002);
        PatternView pattern = patternView(check.getWindow().getDecorView());
        for (int i = 0; i < 5; i++) draw(check, 0, 1, 2, 5);
        assertTrue(pattern.isEnabled());
        draw(check, 0, 1, 2, 5);
        assertFalse(pattern.isEnabled());
        elapse(60000);
        // The matching drawing 0, 4, 8, 7 is accepted once the minute has passed.
        draw(check, 0, 4, 8, 7);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void closingThePasswordChecksThenClearsIt() {
        config().getTriggers().setKeyguardLockPluginName(app(), "PinCode", null);
        config().getTriggers().setKeyguardSecurityPinCode(app(), "1111", null);
        Activity host = openRow(R.id.settings_item_secure);
        View close = host.findViewById(R.id.settings_item_wallpaper_secure_enabled);
        // With a lock set the close control is visible; tapping it starts a check with request
        // code 10001.
        close.performClick();
        Activity check = lockScreenOf(host, 10001);
        pin(check, "1111");
        returnTo(host, check);
        assertFalse(keyguard().isEnabled());
        // After the right PIN the lock is off, the control hides and a toast with this exact text
        // is shown.
        assertEquals(View.GONE, close.getVisibility());
        assertEquals("\u5bc6\u7801\u5df2\u5173\u95ed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLockSwitchAsksForATypeThenTurnsOffAfterTheCheck() {
        config().getTriggers().setAppLockEnabled(app(), false, null);
        Activity host = openRow(R.id.settings_item_applock_setting);
        SwitchCompat lockSwitch = host.findViewById(R.id.switch_applock_enable);
        assertFalse(lockSwitch.isChecked());

        lockSwitch.performClick();
        idle();
        // Tapping the switch does not check it; a dialog asks for a lock type first.
        assertFalse(lockSwitch.isChecked());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView types = dialog.getListView();
        int pinIndex = 0;
        while (!app().getString(R.string.lock_plugin_pincode).equals(types.getAdapter().getItem(pinIndex))) pinIndex++;
        types.performItemClick(null, pinIndex, pinIndex);
        idle();
        Activity edit = lockScreenOf(host, 10003);
        pin(edit, "5678");
        pin(edit, "5678");
        returnTo(host, edit);
        // The app-lock PIN is stored apart from the lock-screen PIN, and the switch turns on once
        // the result comes back.
        assertTrue(config().isAppLockEnabled());
        assertEquals("5678", config().getAppLockSecurityPinCodeValue());
        assertTrue(lockSwitch.isChecked());
        // the lock screen's secret is another one
        assertFalse(keyguard().isEnabled());

        // with a secret set, the pattern row checks it before the new one is drawn
        host.findViewById(R.id.settings_item_secure_type_pattern).performClick();
        // The app-lock PIN is what the check screen asks for here, with request code 10002.
        Activity check = lockScreenOf(host, 10002);
        pin(check, "5678");
        returnTo(host, check);
        edit = lockScreenOf(host, 10003);
        draw(edit, 6, 3, 0, 1);
        draw(edit, 6, 3, 0, 1);
        returnTo(host, edit);
        // The app-lock type becomes Pattern after the drawing is confirmed.
        assertEquals("Pattern", config().getAppLockSecurityType());

        lockSwitch.performClick();
        // Turning the switch off asks for a check (10001); this lock activity is built only to
        // record lastIntent.
        lockScreenOf(host, 10001);
        // A cancelled result must leave the app lock on.
        shadowOf(host).receiveResult(lastIntent, Activity.RESULT_CANCELED, null);
        assertTrue("not checked: the switch stays on", lockSwitch.isChecked());
        lockSwitch.performClick();
        check = lockScreenOf(host, 10001);
        // A wrong drawing leaves the app lock on; 6, 3, 0, 1 matches, and after the result the
        // lock is off and the switch unchecked.
        draw(check, 6, 7, 8, 5);
        assertTrue(config().isAppLockEnabled());
        draw(check, 6, 3, 0, 1);
        returnTo(host, check);
        assertFalse(config().isAppLockEnabled());
        assertFalse(lockSwitch.isChecked());
    }
}
