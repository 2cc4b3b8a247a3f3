/*
 * Pages between up to five child pages by scrolling its own content. The pages sit on a 3x3 grid
 * of view-sized cells, with centre in the middle cell and left, right, top and bottom around it.
 * dispatchTouchEvent feeds each event to onTouchEvent first, unless a child disallowed that for
 * this gesture. onTouchEvent locks the gesture to one axis, damps drags past the bounds, and on up
 * or cancel picks a target page from velocity or distance. setScreen then animates through the
 * Scroller, which computeScroll steps each frame. scrollTo reports every offset to listeners, and
 * reports the page change once the Scroller is done and no gesture is active. The view listens to
 * itself to switch page visibility. Only centre connects to the sides, so each side page moves on
 * one axis.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Hosts up to five pages arranged as a cross and lets the user swipe between them.
 */
public class CrossView extends ViewGroup implements CrossViewCallback {
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float downX = 0;
    private float downY = 0;
    private float lastX = 0;
    private float lastY = 0;
    /**
     * Drag limits set by updateBounds; they span the centre cell's origin and each neighbouring
     * cell that holds a page. E.g. at width 1080 with only a right page, leftBound is 1080 and
     * rightBound is 2160, so drags move freely between centre and right and are damped beyond.
     */
    int leftBound;
    int rightBound;
    int topBound;
    int bottomBound;
    /**
     * Half the measured size; the overshoot damping runs out over this distance.
     */
    int centerX;
    int centerY;

    private GestureMode gestureMode = GestureMode.None;
    private CrossPosition currentScreen = CrossPosition.CENTRAL;
    /**
     * The page before the last setScreen; null until the first call.
     */
    private CrossPosition previousScreen;
    private int touchSlop = 0;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    /**
     * Set by scrollTo while listeners exist, and cleared there once the Scroller is done and no
     * gesture runs.
     */
    private boolean scrolling;
    private Scroller scroller = null;
    GestureDetector gestureDetector;
    private VelocityTracker velocityTracker = null;
    /**
     * Pages keyed by CrossPosition ordinal, one per position.
     */
    private SparseArray<PageView> pageViews = new SparseArray<PageView>(5);
    /**
     * Weak references; cleared entries are removed while notifying.
     */
    private final ArrayList<WeakReference<CrossViewCallback>> listeners = new ArrayList<>();
    boolean disallowIntercept;

    public CrossView(Context context) {
        super(context);

        init();
    }

    public CrossView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Damping factor for overshoot: 1 at no overshoot, otherwise 0.3 times the share of width not
     * yet overshot, reaching 0 at a full width. E.g. overshoot 270 of width 540 gives p 0.5 and
     * scale 0.15.
     */
    private float computeScale(int x, int width) {
        float scale = 1.0f;

        if (x != 0) {
            float p = Math.min(x / (width * 1.0f), 1);
            scale = (1.0f - p) * 0.3f;
        }

        return scale;
    }

    /**
     * Ignored on the top and bottom pages. Within bounds the finger delta applies in full; past
     * them it is scaled, e.g. deltaX 10 at overshoot 270 with centerX 540 moves int(1.5) = 1 px.
     */
    private void scrollHorizontally(int deltaX) {
        if (currentScreen != CrossPosition.TOP && currentScreen != CrossPosition.BOTTOM) {
            int currentX = getScrollX() + deltaX;
            // overshootX is how far the target lies outside [leftBound, rightBound]; 0 means inside.
            int overshootX = Math.max(Math.max(leftBound - currentX, currentX - rightBound), 0);
            if (overshootX == 0) {
                scrollTo(getScrollX() + deltaX, getScrollY());
            } else {
                //scale scrolling in animation direction out of middle.
                float scale = computeScale(overshootX, centerX);
                int scaledDeltaX = (int) (deltaX * scale);
                scrollTo(getScrollX() + scaledDeltaX, getScrollY());
            }
        }
    }

    /**
     * Vertical twin of scrollHorizontally: ignored on the left and right pages and damped against
     * centerY.
     */
    private void scrollVertically(int deltaY) {
        if (currentScreen != CrossPosition.LEFT && currentScreen != CrossPosition.RIGHT) {
            int currentY = getScrollY() + deltaY;
            int overshootY = Math.max(Math.max(topBound - currentY, currentY - bottomBound), 0);
            if (overshootY == 0) {
                scrollTo(getScrollX(), getScrollY() + deltaY);
            } else {
                //scale scrolling vertically out of midY.
                float scale = computeScale(overshootY, centerY);
                int scaledDeltaY = (int) (deltaY * scale);
                scrollTo(getScrollX(), getScrollY() + scaledDeltaY);
            }
        }
    }

    /**
     * Picks the page to settle on after a horizontal drag. A velocity beyond minFlingVelocity
     * decides; otherwise the drag from the down point counts only past a quarter of the width,
     * e.g. more than 270 px at width 1080. A rightward move goes from centre to left when that
     * page exists, or from right back to centre. A leftward move mirrors that, and anything else
     * stays put.
     */
    private void finishHorizontalFling(final VelocityTracker velocityTracker) {
        if (currentScreen != CrossPosition.TOP && currentScreen != CrossPosition.BOTTOM) {
            CrossPosition prevPosition = currentScreen;

            float deltaX;
            if (Math.abs(velocityTracker.getXVelocity()) > minFlingVelocity) {
                deltaX = velocityTracker.getXVelocity();
            } else {
                int threshold = getMeasuredWidth() / 4;
                deltaX = lastX - downX;
                if (Math.abs(deltaX) > threshold) {
                    // keep the dragged distance
                } else {
                    deltaX = 0;
                }
            }

            CrossPosition screen = currentScreen;
            if (deltaX > 0) {
                if (currentScreen == CrossPosition.CENTRAL && hasPage(CrossPosition.LEFT)) {
                    screen = CrossPosition.LEFT;
                } else if (currentScreen == CrossPosition.RIGHT) {
                    screen = CrossPosition.CENTRAL;
                } else {
                    screen = currentScreen;
                }
            } else if (deltaX < 0) {
                if (currentScreen == CrossPosition.CENTRAL && hasPage(CrossPosition.RIGHT)) {
                    screen = CrossPosition.RIGHT;
                } else if (currentScreen == CrossPosition.LEFT) {
                    screen = CrossPosition.CENTRAL;
                } else {
                    screen = currentScreen;
                }
            } else {
                screen = prevPosition;
            }

            setScreen(screen, true);
        }
    }

    /**
     * Same rule on the vertical axis: a downward move goes from centre to top or from bottom to
     * centre, and an upward one from centre to bottom or from top to centre.
     */
    private void finishVerticalFling(final VelocityTracker velocityTracker) {
        if (currentScreen != CrossPosition.LEFT && currentScreen != CrossPosition.RIGHT) {
            CrossPosition prevPosition = currentScreen;
            float deltaY;
            if (Math.abs(velocityTracker.getYVelocity()) > minFlingVelocity) {
                deltaY = velocityTracker.getYVelocity();
            } else {
                int threshold = getMeasuredHeight() / 4;
                deltaY = lastY - downY;
                if (Math.abs(deltaY) > threshold) {
                    // keep the dragged distance
                } else {
                    deltaY = 0;
                }
            }

            CrossPosition screen = currentScreen;
            if (deltaY > 0) {
                if (currentScreen == CrossPosition.CENTRAL && hasPage(CrossPosition.TOP)) {
                    screen = CrossPosition.TOP;
                } else if (currentScreen == CrossPosition.BOTTOM) {
                    screen = CrossPosition.CENTRAL;
                } else {
                    screen = currentScreen;
                }
            } else if (deltaY < 0) {
                if (currentScreen == CrossPosition.CENTRAL && hasPage(CrossPosition.BOTTOM)) {
                    screen = CrossPosition.BOTTOM;
                } else if (currentScreen == CrossPosition.TOP) {
                    screen = CrossPosition.CENTRAL;
                } else {
                    screen = currentScreen;
                }
            } else {
                screen = prevPosition;
            }

            setScreen(screen, true);
        }
    }

    private boolean hasPage(CrossPosition position) {
        return pageViews.get(position.ordinal()) != null;
    }

    /**
     * Focus in touch mode lets onKeyDown receive Back. Registering itself as a listener makes
     * onPositionChanged switch page visibility.
     */
    private void init() {
        setWillNotDraw(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        scroller = new Scroller(getContext(), new ScrollInterpolator(this));

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Half the system slop, so the axis locks in sooner.
        touchSlop = configuration.getScaledTouchSlop() / 2;
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        addListener(this);
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this));
    }

    /**
     * Bounds include a side cell only when it holds a page, so a drag toward a missing page is
     * damped from the start.
     */
    private void updateBounds() {
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        leftBound = hasPage(CrossPosition.LEFT) ? 0 : getMeasuredWidth();
        rightBound = hasPage(CrossPosition.RIGHT) ? getMeasuredWidth() * 2 : getMeasuredWidth();
        topBound = hasPage(CrossPosition.TOP) ? 0 : getMeasuredHeight();
        bottomBound = hasPage(CrossPosition.BOTTOM) ? getMeasuredHeight() * 2 : getMeasuredHeight();
    }

    /**
     * A listener already present, compared by identity, is not added twice.
     */
    public final void addListener(CrossViewCallback listener) {
        for (WeakReference<CrossViewCallback> callback : listeners) {
            if (callback.get() == listener) {
                return;
            }
        }

        listeners.add(new WeakReference<CrossViewCallback>(listener));
    }

    @Override
    public void onPositionChanged(CrossPosition from, CrossPosition to) {
        // Both positions need a page here, since pageViews returns null for a missing one.
        if (from != to) {
            pageViews.get(from.ordinal()).onVisibilityChanged(false);
            pageViews.get(to.ordinal()).onVisibilityChanged(true);
        }
    }

    @Override
    public void onPositionDragged(CrossPosition from, CrossPosition to, float offsetX, float offsetY) {

    }

    /**
     * Moves to the page at gotoScreen, animated or at once. When that position has no page, it
     * stays on the current page.
     */
    public void setScreen(CrossPosition gotoScreen, boolean smoothScrolling) {
        PageView gotoPage = pageViews.get(gotoScreen.ordinal());

        // With no page there, it falls back to the current page, so the call just re-snaps.
        if (gotoPage == null) {
            gotoScreen = currentScreen;
            gotoPage = pageViews.get(currentScreen.ordinal());
        }

        if (gotoPage != null) {
            previousScreen = currentScreen;
            currentScreen = gotoScreen;

            if (smoothScrolling) {
                final int scrollX = gotoPage.getLeft();
                final int scrollY = gotoPage.getTop();
                final int deltaX = scrollX - getScrollX();
                final int deltaY = scrollY - getScrollY();

                // Already in place, so no animation is started.
                if (deltaX != 0 || deltaY != 0) {
                    // 800 ms for a purely vertical move, 600 ms for one with horizontal travel,
                    // and 400 ms into the bottom page whatever the axis.
                    int duration = deltaX == 0 ? 800 : 600;
                    if (gotoScreen == CrossPosition.BOTTOM) {
                        duration = 400;
                    }

                    scroller.startScroll(getScrollX(), getScrollY(), deltaX, deltaY, duration);
                    // invalidate leads to computeScroll, which keeps the animation going.
                    invalidate();
                }
            } else {
                // Immediate jump; with the Scroller idle and no gesture, scrollTo reports the page
                // change at once.
                scrollTo(gotoPage.getLeft(), gotoPage.getTop());
            }
        }
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public boolean isAtScreen(CrossPosition position) {
        View gotoPage = pageViews.get(position.ordinal());

        // Requires a page at position.
        return getScrollX() == gotoPage.getLeft() && getScrollY() == gotoPage.getTop();
    }

    public void snapToCurrentScreen() {
        setScreen(currentScreen, true);
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's position and asks for another frame. The last step
        // lands on the end position with the Scroller already finished, which is when scrollTo
        // reports the page change.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event passes through onTouchEvent before the children see it, unless a child
        // disallowed it during this gesture, so paging can start over interactive children.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            disallowIntercept = false;
        }
        if (!disallowIntercept) {
            onTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public CrossPosition getCurrentScreen() {
        return currentScreen;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any side page returns to centre; the result from super is returned unchanged.
        boolean ret = super.onKeyDown(keyCode, event);
        if (currentScreen != CrossPosition.CENTRAL) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                setScreen(CrossPosition.CENTRAL, true);
            }
        }

        return ret;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cells by column and row: centre (1,1), left (0,1), right (2,1), top (1,0), bottom (1,2).
        // Scrolling to (width, height) therefore shows the centre page.
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        int pageCount = pageViews.size();

        for (int i = 0; i < pageCount; i++) {
            PageView contentWrapper = pageViews.valueAt(i);
            CrossPosition screen = contentWrapper.getScreen();
            switch (screen) {
                case CENTRAL:
                    contentWrapper.layout(width, height, width * 2, height * 2);
                    break;
                case LEFT:
                    contentWrapper.layout(0, height, width, height * 2);
                    break;
                case RIGHT:
                    contentWrapper.layout(width * 2, height, width * 3, height * 2);
                    break;
                case TOP:
                    contentWrapper.layout(width, 0, width * 2, height);
                    break;
                case BOTTOM:
                    contentWrapper.layout(width, height * 2, width * 2, height * 3);
                    break;
                default:
                    break;
            }
        }

        // After a size change the content jumps to the current page's new position.
        if (changed) {
            setScreen(currentScreen, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child gets the parent's own measure specs, so a page can be as large as this view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

        updateBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // One tracker per gesture; it is recycled at up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A touch during a snap stops it where it is, and the drag continues from there.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrolling = false;
                }

                // A gesture that a child took over never reached its up; its direction ends here.
                gestureMode = GestureMode.None;
                downX = ev.getX();
                downY = ev.getY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                lastX = downX;
                lastY = downY;
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                // Above Donut, a move with no tracked pointer is ignored.
                if (activePointerId == MotionEvent.INVALID_POINTER_ID && Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
                    break;
                }

                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (pointerIndex != -1) {
                    final float x = MotionEventCompat.getX(ev, pointerIndex);
                    final float y = MotionEventCompat.getY(ev, pointerIndex);
                    // Previous minus current: a finger moving left gives a positive delta, which
                    // scrolls toward the right page.
                    final float deltaX = lastX - x;
                    final float deltaY = lastY - y;

                    // The axis is fixed once per gesture, on the first move where either delta
                    // reaches touchSlop. The larger delta wins and a tie goes vertical, e.g. dx 10
                    // and dy 10 give Vertical.
                    if (gestureMode == GestureMode.None) {
                        if (Math.abs(deltaX) >= touchSlop || Math.abs(deltaY) >= touchSlop) {
                            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                                gestureMode = GestureMode.Horizontal;
                            } else {
                                gestureMode = GestureMode.Vertical;
                            }
                        }
                    }

                    if (gestureMode == GestureMode.Horizontal) {
                        scrollHorizontally((int) deltaX);
                    } else if (gestureMode == GestureMode.Vertical) {
                        scrollVertically((int) deltaY);
                    }

                    // Updated on every move, so the slop test above compares consecutive events,
                    // not distance from the down point.
                    lastX = x;
                    lastY = y;
                }
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                // A new finger becomes the tracked one, and the last position resets to it so the
                // content doesn't jump.
                lastX = MotionEventCompat.getX(ev, pointerIndex);
                lastY = MotionEventCompat.getY(ev, pointerIndex);
                activePointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
            }
            break;

            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                // When the tracked finger lifts, another one takes over tracking.
                if (pointerIndex == MotionEventCompat.getActionIndex(ev)) {
                    pointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                }
                lastX = MotionEventCompat.getX(ev, pointerIndex);
                lastY = MotionEventCompat.getY(ev, pointerIndex);
            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                if (gestureMode == GestureMode.Horizontal) {
                    finishHorizontalFling(velocityTracker);
                } else if (gestureMode == GestureMode.Vertical) {
                    finishVerticalFling(velocityTracker);
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                activePointerId = MotionEvent.INVALID_POINTER_ID;
                gestureMode = GestureMode.None;
                // After a drag, scrolling is still true from the drag's scrollTo calls, and the
                // fling methods have already started a snap. Otherwise the current page is snapped
                // to, which does nothing if already aligned.
                if (!scrolling) {
                    setScreen(currentScreen, true); // make sure scroll to page.
                }
                break;
        }

        return !super.onTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The flag is stored, not forwarded to the parent; dispatchTouchEvent reads it and clears
        // it when a new gesture starts.
        this.disallowIntercept = disallowIntercept;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Offsets are relative to the centre cell in page units, e.g. x 1620 at width 1080 gives
        // 0.5, halfway to the right page. Negative values lean toward left or top.
        super.scrollTo(x, y);

        if (listeners.size() > 0) {
            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();

            scrolling = true;
            notifyScrolling(previousScreen, currentScreen, (float) (x - width) / width,
                    (float) (y - height) / height, null, null);

            // The page change is reported only once the Scroller is done and no drag is active, so
            // it fires when a snap lands or on an immediate jump.
            if (scroller.isFinished() && gestureMode == GestureMode.None) {
                scrolling = false;

                notifyScreenChanged(previousScreen, currentScreen, null, null);
            }
        }
    }

    /**
     * Releases every page; called when the keyguard view is discarded.
     */
    public void release() {
        for (int i = 0; i < pageViews.size(); i++) {
            pageViews.valueAt(i).release();
        }
    }

    public void setPageView(PageView view) {
        int index = view.getScreen().ordinal();
        // A second page for a position already taken is ignored.
        if (pageViews.indexOfKey(index) <= -1) {
            pageViews.put(view.getScreen().ordinal(), view);
            addView(view);
        }
    }

    private void notifyScreenChanged(CrossPosition from, CrossPosition to, CrossViewCallback filter, CrossViewCallback delegate) {
        // Walks backward so removing cleared references skips no entry. filter is left out and
        // delegate is called last; both callers here pass null for each.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            CrossViewCallback callback = listeners.get(i).get();
            if (callback == null) {
                listeners.remove(i);
            } else if (callback != filter) {
                callback.onPositionChanged(from, to);
            }
        }

        if (delegate != null) {
            delegate.onPositionChanged(from, to);
        }
    }

    private void notifyScrolling(CrossPosition from, CrossPosition to, float offsetX, float offsetY,
            CrossViewCallback filter, CrossViewCallback delegate) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            CrossViewCallback callback = listeners.get(i).get();
            if (callback == null) {
                listeners.remove(i);
            } else if (callback != filter) {
                callback.onPositionDragged(from, to, offsetX, offsetY);
            }
        }

        if (delegate != null) {
            delegate.onPositionDragged(from, to, offsetX, offsetY);
        }
    }
}
