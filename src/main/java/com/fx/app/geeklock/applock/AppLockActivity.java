/*
 * Full-screen activity that shows the app_lock_view layout and listens for pattern events.
 * Completing a pattern clears patternView and closes the activity, while pressing back sends the
 * user to the home screen before finishing.
 */
package com.fx.app.geeklock.applock;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.fx.app.geeklock.plugins.locker.views.PatternCell;
import com.fx.app.geeklock.plugins.locker.views.PatternListener;
import com.fx.app.geeklock.plugins.locker.views.PatternView;
import com.fx.app.jikem.R;
import com.fx.base.ui.SettingsLauncher;

import java.util.List;

public class AppLockActivity extends Activity implements PatternListener{

    private PatternView patternView;

    @Override
    public void onPatternStarted() {

    }

    @Override
    public void onPatternChanged(List<PatternCell> pattern) {

    }

    @Override
    public void onPatternCancelled() {

    }

    @Override
    public void onPatternCompleted(List<PatternCell> pattern) {
        // Of the four pattern callbacks, only the completed one acts; started, changed and
        // cancelled do nothing.
        patternView.clearPattern();
        finish();
    }

    /**
     * Home is started before finish so that closing the lock leaves the launcher in front.
     */
    private void closeLock() {
        SettingsLauncher.launchHome(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeLock();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title feature must be requested before setContentView or the framework throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.app_lock_view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and consumed, so the key never reaches the default handling in
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeLock();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
