/*
 * Lock screen that takes a drawn pattern and either sets a new one or checks an existing one,
 * depending on mode. Completed patterns reach onPatternEntered through PatternAccessCallback.
 * Patterns of four or more cells go to confirmPattern in Edit mode and to verifyPattern otherwise.
 * Edit mode needs the same pattern twice, tracked by step and firstPattern, before it hands the
 * pattern to the edit listener. Verify mode counts misses in failCount and disables input for
 * timeout milliseconds after too many. Results and delayed resets run as posted runnables that
 * read and write this view's package-private fields.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fx.app.geeklock.plugins.locker.LayoutType;
import com.fx.app.geeklock.plugins.locker.LockEditCallback;
import com.fx.app.geeklock.plugins.locker.LockPlugin;
import com.fx.app.geeklock.plugins.locker.LockVerifyCallback;
import com.fx.app.geeklock.plugins.locker.LockView;
import com.fx.app.geeklock.widget.NormalTextView;
import com.fx.app.geeklock.widget.pattern.PatternCodec;
import com.fx.app.jikem.R;

import java.util.List;

public class PatternAccessView extends LinearLayout implements LockView {

    

    
    private LockPlugin locker;

    /**
     * Wrong verify attempts since the last reset; it is package-private so RestrictResetTask can
     * zero it.
     */
    int failCount;
    
    /**
     * Lockout length in milliseconds before RestrictResetTask re-enables input.
     */
    private final long timeout = 60000; //60s
    
    protected NormalTextView tipsView;
    protected PatternView patternView;
    
    /**
     * Number of patterns entered in Edit mode since the last reset; 0 means the next entry is the
     * first of the pair.
     */
    private int step = 0;
    /**
     * Encoded first entry in Edit mode; each later entry is compared against it until a reset.
     */
    private String firstPattern;

    /**
     * HintResetTask reads this to pick the header text; setLayoutType changes it.
     */
    LayoutType mode = LayoutType.Edit;

    
    /**
     * Verify mode needs verifyListener set before a pattern completes, because verifyPattern calls
     * it directly; a matching second Edit entry likewise calls editListener directly.
     */
    private LockEditCallback editListener;
    private LockVerifyCallback verifyListener;

    public PatternAccessView(final LockPlugin locker, Context context) {
        super(context);
        
        this.locker = locker;
        
        initViews(context);
    }
    
    protected void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        
        Resources res = getResources();
        
        tipsView = new NormalTextView(context);
        tipsView.setTextColor(res.getColor(R.color.pure_white));
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_size_medium));
        
        LinearLayout.LayoutParams tipsViewLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipsViewLp.gravity = Gravity.CENTER;
        tipsViewLp.bottomMargin = 20;

        addView(tipsView, tipsViewLp);
        
        patternView = new PatternView(context);
        patternView.setOnPatternListener(new PatternAccessCallback(this));
        
        LinearLayout.LayoutParams patternViewLp = new LinearLayout.LayoutParams(
                res.getDimensionPixelOffset(R.dimen.gusture_pattern_lock_width),
                res.getDimensionPixelOffset(R.dimen.gusture_pattern_lock_height));
        patternViewLp.gravity = Gravity.CENTER;
        patternViewLp.bottomMargin = 20;
        addView(patternView, patternViewLp);
        
        // Even with zero delay the header text is set only when the posted task runs, not during
        // construction.
        resetWithDelay(0);
    }
    
    /**
     * 重置状态，并在延迟后恢复头部提示语
     * @param delayMillis 延迟毫秒数
     */
    void resetWithDelay(long delayMillis) {
        // Counters and Edit progress clear at once; only the header text waits for delayMillis.
        // This also re-enables patternView, which ends any lockout set by handleWrongAttempt.
        failCount = 0;
        step = 0;
        firstPattern = null;
        patternView.setEnabled(true);

        
        postDelayed(
                new HintResetTask(this),
                delayMillis);
    }


    /**
     * Shows the message, marks the pattern correct and clears it after 400 ms; setPatternViewWrong
     * does the same with the Wrong mode.
     */
    protected void setPatternViewSucceed(int strId) {
        tipsView.setText(strId);
        patternView.setDisplayMode(DisplayMode.Correct);
        patternView.clearPatternDelayed(400);
    }

    protected void setPatternViewWrong(int strId) {
        tipsView.setText(strId);
        patternView.setDisplayMode(DisplayMode.Wrong);
        patternView.clearPatternDelayed(400);
    }
    
    /**
     * Patterns of three or fewer cells only show a hint: they don't count as a miss or advance
     * step. For example, 4 cells are checked and 3 are rejected. Returns whether the pattern was
     * checked.
     */
    protected boolean onPatternEntered(List<PatternCell> pattern) {    	
        if (pattern.size() > 3) {
            if (mode == LayoutType.Edit) {
                confirmPattern(pattern);
            } else {
                verifyPattern(pattern);
            }
            return true;
        } else {
            setPatternViewWrong(R.string.pattern_access_title_points_hint);
        }
        
        return false;
    }

    /**
     * After 150 ms PatternSuccessTask reports success and resets the view.
     */
    protected void onPatternSucceeded() {
        failCount = 0;
        setPatternViewSucceed(R.string.pattern_access_hint_succeed);
        postDelayed(
                new PatternSuccessTask(this),
                150);
    }

    private void handleWrongAttempt() {
        // Over the first five misses failCount goes from 0 to 5. The sixth miss finds it at 5 and
        // takes the else branch, so lockout starts on the sixth wrong pattern. Only the lockout
        // sends a failed result to the verify listener.
        if (failCount < 5) {
            failCount++;
            setPatternViewWrong(R.string.pattern_access_hint_error);
        } else {
            setPatternViewWrong(R.string.pattern_access_hint_restrict);
            patternView.setEnabled(false);
            // 一分钟后清除错误次数及恢复头部提示语
            postDelayed(
                    new RestrictResetTask(this),
                    timeout);
            notifyVerifyResult(false);
        }
    }
    
    private void verifyPattern(List<PatternCell> pattern) {
        // The verify listener compares the encoded string, not the cell list.
        String strPattern = PatternCodec.encode(pattern);
        
        if (verifyListener.checkPassword(locker, strPattern)) {
            onPatternSucceeded();
        } else {
            handleWrongAttempt();
        }
    }

    private void confirmPattern(List<PatternCell> pattern) {
        // The first entry is stored and shown as correct. A mismatch later keeps firstPattern, so
        // the user can retry the second entry without starting over.
        if (step == 0) {
            firstPattern = PatternCodec.encode(pattern);
            setPatternViewSucceed(R.string.pattern_access_title_confirm);
        } else {
            String secondPattern  = PatternCodec.encode(pattern);
            if (!TextUtils.equals(secondPattern, firstPattern)) {
                setPatternViewWrong(R.string.pattern_access_fail_hint_confirm);
            } else {
                setPatternViewSucceed(R.string.pattern_access_title_confirm_recorded);
                editListener.onEditFinish(locker, secondPattern);
                postDelayed(
                        new DelayedConfirmTask(this),
                        150);
            }
        }

        // step rises on every call, mismatches included, so only resetWithDelay returns Edit mode
        // to the first entry.
        step++;
    }
    
    /**
     * Package-private so DelayedConfirmTask can call it.
     */
    void notifyEditResult(boolean success) {
        if (editListener != null) {
            editListener.onEditResult(locker, success);
        }
    }
    
    /**
     * Sends failCount along with the result. On success it is 0, because onPatternSucceeded clears
     * it first; at lockout it is 5.
     */
    protected void notifyVerifyResult(boolean success) {
        if (verifyListener != null) {
            verifyListener.onVerifyResult(locker, success, failCount);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public LayoutType getMode() {
        return mode;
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
        this.mode = type;
        resetWithDelay(0);
    }
}
