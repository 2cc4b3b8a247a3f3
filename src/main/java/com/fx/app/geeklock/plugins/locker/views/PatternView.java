/*
 * Draws a 3x3 grid of dots and builds an unlock pattern from touches. onTouchEvent feeds each
 * touch point to detectAndAddHit, which hit-tests a dot, adds any dot jumped over, and calls
 * addCell to record it and start its grow and line animations. The ordered pattern list and the
 * drawn grid describe the same dots and must change together, while cellStates holds each dot's
 * scale, animated line end and running animator. onDraw turns that state into the line and the
 * dots, coloured by displayMode, and SavedState carries the pattern and mode across recreation.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.fx.app.geeklock.widget.pattern.PatternCodec;

import java.util.ArrayList;

/**
 * 3x3 pattern widget: touching and dragging across the dots builds the pattern, lifting the
 * finger completes it.
 */
public class PatternView extends View {
    /**
     * Undrawn dots always use the idle grey; drawn dots and the line use the wrong colour only in
     * DisplayMode.Wrong, otherwise the correct colour.
     */
    private static final int COLOR_IDLE = 0xFFBBBBBB;
    private static final int COLOR_CORRECT = 0xFF33B5E5;
    private static final int COLOR_WRONG = 0xFFFF4444;

    /**
     * A hit dot grows from its base scale to cellScaleFrom, then StartAnimationTask shrinks it
     * back to cellScaleTo.
     */
    float cellScaleFrom = 1.5f;
    float cellScaleTo = 1.0f;
    /**
     * Shapes the grow step that addCell starts for each newly hit dot.
     */
    Interpolator scaleInterpolator = new DecelerateInterpolator();

    /**
     * One state per dot, indexed [row][column]: its current scale, the animated line end (x, y)
     * and the line animator, which is non-null only while that animation runs.
     */
    private final CellState[][] cellStates = new CellState[3][3];
    /**
     * True exactly for the dots in pattern, so a hit test can reject a dot already used without
     * scanning the list; addCell, clearPattern and restore keep the two in step.
     */
    private final boolean[][] drawn = new boolean[3][3];
    /**
     * Dots in the order they were hit; each dot enters at most once, so it never holds more than
     * nine.
     */
    private final ArrayList<PatternCell> pattern = new ArrayList<>(9);
    private final Runnable clearTask = new PatternClearTask(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * True from ACTION_DOWN until ACTION_UP; while set, onDraw extends the line from the last dot
     * to the finger at (touchX, touchY).
     */
    private boolean inProgress;
    private float touchX;
    private float touchY;
    /**
     * Set in onSizeChanged; they stay zero until the first layout.
     */
    private float cellWidth;
    private float cellHeight;
    private float dotRadius;
    private float hitRadius;

    /**
     * Every dot starts at its base scale, so the grid draws at rest before any touch.
     */
    public PatternView(Context context) {
        super(context);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                CellState state = new CellState();
                state.scale = state.baseScale;
                cellStates[row][column] = state;
            }
        }
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Removing the posted clearTask first stops a pending delayed clear from wiping a pattern
     * drawn later; only dots in pattern need their drawn flag reset, since no others are set.
     */
    public void clearPattern() {
        removeCallbacks(clearTask);
        for (PatternCell cell : pattern) {
            CellState state = cellStates[cell.getRow()][cell.getColumn()];
            // Cancelling ends the line animation, and AnimationEndClearListener drops it.
            if (state.animator != null) {
                state.animator.cancel();
            }
            drawn[cell.getRow()][cell.getColumn()] = false;
        }
        pattern.clear();
        inProgress = false;
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    /**
     * Only one clear is ever pending, so the last delay given wins; a touch-down before it fires
     * calls clearPattern, which removes it.
     */
    public void clearPatternDelayed(long delayMillis) {
        removeCallbacks(clearTask);
        postDelayed(clearTask, delayMillis);
    }

    /**
     * Runs a from-to animation whose frames go to a CellScaleUpdateListener for this cell;
     * endAction, if given, is handed to a RunOnEndListener for the end of the animation.
     */
    void startScaleAnimation(float from, float to, long duration, Interpolator interpolator,
                             CellState cell, Runnable endAction) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new CellScaleUpdateListener(this, cell));
        if (endAction != null) {
            animator.addListener(new RunOnEndListener(this, endAction));
        }
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Moves the end of the line into the new dot, from the previous dot's centre.
     */
    private void startPathAnimation(CellState state, float startX, float startY, float endX, float endY) {
        // The end starts at the previous dot's centre, so the first frame draws no jump before the
        // 100 ms run begins.
        state.x = startX;
        state.y = startY;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new CellPathUpdateListener(this, state, startX, endX, startY, endY));
        animator.addListener(new AnimationEndClearListener(this, state));
        animator.setDuration(100);
        // While this is non-null, onDraw takes the dot's line point from state.x and state.y
        // instead of its centre.
        state.animator = animator;
        animator.start();
    }

    /**
     * Centre of a column; with a 300 px wide view, cellWidth is 100, so column 2 gives 200 + 50 =
     * 250.
     */
    private float centerX(int column) {
        return cellWidth * column + cellWidth / 2;
    }

    private float centerY(int row) {
        return cellHeight * row + cellHeight / 2;
    }

    private void addCell(PatternCell cell) {
        CellState state = cellStates[cell.getRow()][cell.getColumn()];
        // The first dot has no previous dot, so it gets no line animation; last is read before the
        // add, so it is the previous dot.
        if (!pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            startPathAnimation(state, centerX(last.getColumn()), centerY(last.getRow()),
                    centerX(cell.getColumn()), centerY(cell.getRow()));
        }
        drawn[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        // Grows the dot over 96 ms from its base scale to cellScaleFrom, then hands
        // StartAnimationTask the same state.
        startScaleAnimation(state.baseScale, cellScaleFrom, 96L, scaleInterpolator, state,
                new StartAnimationTask(this, state));
        if (listener != null) {
            // The listener receives the live list, which keeps changing; only onPatternCompleted
            // gets a copy.
            listener.onPatternChanged(pattern);
        }
    }

    /**
     * Adds the dot under the point, with the dot jumped over on the way to it, if any.
     */
    private void detectAndAddHit(float x, float y) {
        // A point past the right or bottom edge maps to index 3 and is rejected; with cells of 100
        // px, x = 320 gives column 3.
        int row = (int) (y / cellHeight);
        int column = (int) (x / cellWidth);
        if (row < 0 || row > 2 || column < 0 || column > 2 || drawn[row][column]) {
            return;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        // Only points near the centre count: with 100 px cells hitRadius is 40, so a touch at (80,
        // 50) in dot (0, 0), centre (50, 50), is 30 px away and hits.
        if (dx * dx + dy * dy > hitRadius * hitRadius) {
            return;
        }
        if (!pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            int dRow = row - last.getRow();
            int dColumn = column - last.getColumn();
            // A dot lies between last and the new one only when neither delta is ±1, so each is 0
            // or ±2: (0,0) to (2,2) passes (1,1), (0,0) to (0,2) passes (0,1), while (0,0) to
            // (1,2) passes none. It is added first so the order follows the stroke.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1
                    && !drawn[last.getRow() + dRow / 2][last.getColumn() + dColumn / 2]) {
                addCell(PatternCell.of(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2));
            }
        } else if (listener != null) {
            listener.onPatternStarted();
        }
        addCell(PatternCell.of(row, column));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the touch unconsumed while the view is disabled.
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch always starts from an empty pattern in the correct mode, also
                // cancelling any pending delayed clear.
                clearPattern();
                inProgress = true;
                detectAndAddHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched intermediate points are tested too, so a fast drag still hits the dots
                // between two samples.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                inProgress = false;
                if (!pattern.isEmpty() && listener != null) {
                    // Hands over a copy so a later clear cannot change the list the listener kept;
                    // a touch that hit no dot reports nothing.
                    listener.onPatternCompleted(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCancelled();
                }
                break;
        }
        // Redrawing on every event keeps the trailing line under the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With a 300x450 view, cells are 100x150, size is 100, dots have radius 10, the hit radius
        // is 40 and the line is 10 px wide.
        cellWidth = w / 3f;
        cellHeight = h / 3f;
        float size = Math.min(cellWidth, cellHeight);
        dotRadius = size * 0.1f;
        hitRadius = size * 0.4f;
        pathPaint.setStrokeWidth(dotRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        pathPaint.setColor(color);
        // The path is reused and rebuilt from the pattern on every draw.
        path.rewind();
        for (int i = 0; i < pattern.size(); i++) {
            PatternCell cell = pattern.get(i);
            CellState state = cellStates[cell.getRow()][cell.getColumn()];
            float x = state.animator != null ? state.x : centerX(cell.getColumn());
            float y = state.animator != null ? state.y : centerY(cell.getRow());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (inProgress && !pattern.isEmpty()) {
            path.lineTo(touchX, touchY);
        }
        canvas.drawPath(path, pathPaint);

        // Dots are drawn after the line so they sit on top of it, each scaled by its own state.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(drawn[row][column] ? color : COLOR_IDLE);
                canvas.drawCircle(centerX(column), centerY(row),
                        dotRadius * cellStates[row][column].scale, dotPaint);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The pattern goes into the parcel as PatternCodec's string and the mode as its enum
        // ordinal.
        return new SavedState(super.onSaveInstanceState(), PatternCodec.encode(pattern), displayMode.ordinal());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state produced by onSaveInstanceState above.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Clearing first drops any current pattern; the restored dots are then marked drawn
        // without animation and with inProgress false, so no trailing line shows.
        clearPattern();
        for (PatternCell cell : PatternCodec.decode(saved.pattern)) {
            drawn[cell.getRow()][cell.getColumn()] = true;
            pattern.add(cell);
        }
        // Set after clearPattern, which resets the mode to Correct; the ordinal lookup needs
        // DisplayMode's order to be the same at save and restore.
        displayMode = DisplayMode.values()[saved.displayMode];
    }

    /**
     * Keeps the drawn pattern, encoded by PatternCodec, and the display mode.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new PatternSavedStateCreator();

        final String pattern;
        final int displayMode;

        SavedState(Parcelable superState, String pattern, int displayMode) {
            super(superState);
            this.pattern = pattern;
            this.displayMode = displayMode;
        }

        /**
         * Fields are read in the order writeToParcel writes them: super state, then the pattern
         * string, then the mode.
         */
        SavedState(Parcel in) {
            super(in);
            pattern = in.readString();
            displayMode = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pattern);
            dest.writeInt(displayMode);
        }
    }
}
