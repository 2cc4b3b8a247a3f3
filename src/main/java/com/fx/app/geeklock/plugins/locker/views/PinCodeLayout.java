/*
 * Lock screen for a four-character PIN that either sets a new PIN or checks an existing one,
 * depending on mode. PinCodePad reports each completed entry to PinViewCallback, which sends it to
 * confirmPin in Edit mode and to verifyPin otherwise. Edit mode stores the first entry and
 * finishes when a later entry matches it. Verify mode counts misses and disables the pad for
 * timeout milliseconds at the fifth. Input is cleared through clearPinDelayed, which posts
 * PinPadResetTask after 300 ms.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fx.app.geeklock.plugins.locker.LayoutType;
import com.fx.app.geeklock.plugins.locker.LockEditCallback;
import com.fx.app.geeklock.plugins.locker.LockPlugin;
import com.fx.app.geeklock.plugins.locker.LockVerifyCallback;
import com.fx.app.geeklock.plugins.locker.LockView;
import com.fx.app.geeklock.widget.NormalTextView;
import com.fx.app.jikem.R;

public class PinCodeLayout extends LinearLayout implements LockView {
    
    private LockPlugin locker;
    
    private LockEditCallback editListener;
    private LockVerifyCallback verifyListener;
    
    TextView tipsView;
    PinCodePad pinPad;

    /**
     * First PIN entered in Edit mode; while it is null, the next Edit entry is the first of the
     * pair.
     */
    private String confirmPin;
    
    /**
     * Misses since the last reset; it is package-private so RestrictLiftTask can zero it.
     */
    int failCount;

    /**
     * Lockout length in milliseconds before RestrictLiftTask re-enables the pad.
     */
    private final long timeout = 60000; //60s
    
    LayoutType mode = LayoutType.Edit;
    
    public PinCodeLayout(LockPlugin locker, Context context) {
        super(context);
        
        this.locker = locker;

        initViews(context);
    }
    
    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        
        Resources res = getResources();
        
        tipsView = new NormalTextView(context);
        tipsView.setTextColor(res.getColor(R.color.pure_white));
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_size_medium));
        
        LinearLayout.LayoutParams tipsViewLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipsViewLp.gravity = Gravity.CENTER;

        addView(tipsView, tipsViewLp);
        
        pinPad = new PinCodePad(context);
        
        LinearLayout.LayoutParams pinPadLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pinPadLp.gravity = Gravity.CENTER;
        pinPadLp.topMargin = res.getDimensionPixelOffset(R.dimen.pin_code_views_top_margin);

        addView(pinPad, pinPadLp);
        
        pinPad.setOnPinCodeListener(new PinViewCallback(this));
        
        // Applies the starting Edit mode: header text, zero failures and an enabled pad.
        setLayoutType(mode);
    }
    
    /**
     * Does nothing when no verify listener is set. A miss is counted before the limit check, so
     * the fifth miss, with failCount at 5, locks the pad. Misses one to four only show the hint
     * and vibrate, and the failed result is sent only from the lockout branch.
     */
    void verifyPin(String pin) {
        if (verifyListener != null) {
            if (verifyListener.checkPassword(locker, pin)) {
                notifyVerifyResult(true, failCount);
            } else {
                failCount++;
                showTipsAndVibrate(R.string.pin_code_fail_hint_verify);
                if (failCount >= 5) {
                    // Replaces the miss hint just shown with the restriction text, and vibrates a
                    // second time.
                    showTipsAndVibrate(R.string.pin_code_guard_hint_restrict);
                    pinPad.setEnabled(false);
                    // 一分钟后清除错误次数及恢复头部提示语
                    postDelayed(
                            new RestrictLiftTask(this),
                            timeout);
                    notifyVerifyResult(false, failCount);
                }
            }
        }
    }
    
    /**
     * The pad clear is scheduled before the listener is notified, so the listener runs first and
     * the input empties 300 ms later.
     */
    private void notifyEditResult(boolean success) {
        clearPinDelayed();

        if (this.editListener != null) {
            this.editListener.onEditResult(locker, success);
        }
    }
    
    /**
     * verifyPin passes its field here, which is not reset on success: after two misses and then a
     * correct PIN, success is reported with 2.
     */
    private void notifyVerifyResult(boolean success, int failCount) {
        clearPinDelayed();

        if (this.verifyListener != null) {
            this.verifyListener.onVerifyResult(locker, success, failCount);
        }
    }
    
    /**
     * A mismatch leaves confirmPin unchanged, so the next entry is compared with the first again.
     * A match is reported only when an edit listener is set.
     */
    final void confirmPin(String pin) {
        if(confirmPin == null) {
            confirmPin = pin;
            clearPinDelayed();
            setTips(R.string.pin_code_title_confirm);
        } else if(confirmPin.equals(pin)) {
            if(editListener != null) {
                editListener.onEditFinish(locker, pin);
                notifyEditResult(true);
            }
        } else {
            showTipsAndVibrate(R.string.pin_code_fail_hint_confirm);
        }
    }

    /**
     * When it runs, clearInput also fires onPinChanged with an empty string.
     */
    public void clearPinDelayed() {
        postDelayed(new PinPadResetTask(this), 300);
    }

    /**
     * Vibrates for 300 ms through the system vibrator service, then clears the entry 300 ms later.
     */
    public void showTipsAndVibrate(int textId) {
        setTips(textId);
        Vibrator vib = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(300);
        this.clearPinDelayed();
    }
    
    
    
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setEditListener(LockEditCallback editListener) {
        this.editListener = editListener;
    }

    @Override
    public void setVerifyListener(LockVerifyCallback verifyListener) {
        this.verifyListener = verifyListener;
    }

    @Override
    public void setLayoutType(LayoutType type) {
        mode = type;
        if(mode == LayoutType.Edit) {
            this.setTips(R.string.pin_code_title_setting);
        } else {
            this.setTips(R.string.pin_code_guard_title);
        }
        failCount = 0;
        clearPinDelayed();
        pinPad.setEnabled(true);
    }
    
    public void setListener(PinCodeEventListener listener) {
        
    }
    
    public void setTips(int stringId) {
        this.tipsView.setText(stringId);
    }
}
