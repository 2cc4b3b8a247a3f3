/*
 * Keeps the keyguard message list in step with NotificationCenter: posted, updated and removed
 * notifications add, replace or drop one NotificationMessageItem each, inserted after any sticky
 * items. Swipes reach onDismiss, which lets each item decide whether it goes, while taps only
 * nudge items. onInit wires the view factories, the touch listeners and the NotificationCenter and
 * EventBus registrations, which release undoes. The first layout finds the enclosing CrossView, so
 * that touches on items can stop it from intercepting.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.keyguard.widget.crossview.CrossView;
import com.fx.app.geeklock.keyguard.widget.extension.ExtensionAdapter;
import com.fx.app.geeklock.notification.NotificationCenter;
import com.fx.app.geeklock.notification.NotificationData;
import com.fx.app.geeklock.notification.NotificationListener;
import com.fx.app.geeklock.notification.NotificationRemover;
import com.fx.app.geeklock.widget.recyclerview.Item;
import com.fx.app.geeklock.widget.recyclerview.DividerItemDecoration;
import com.fx.app.geeklock.widget.recyclerview.XRecyclerView;
import com.fx.app.geeklock.widget.recyclerview.animator.XItemAnimator;
import com.fx.app.geeklock.widget.recyclerview.swipe.DismissedItem;
import com.fx.app.geeklock.widget.recyclerview.swipe.SwipeDirection;
import com.fx.app.geeklock.widget.recyclerview.swipe.SwipeDismissCallback;
import com.fx.app.geeklock.widget.recyclerview.swipe.SwipeDismissTouchListener;
import com.fx.app.jikem.R;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

public class MessageRecyclerView extends XRecyclerView implements NotificationListener, SwipeDismissCallback {
    /**
     * Set on the first layout pass; dispatchTouchEvent relies on it having been found by then.
     */
    private ViewParent crossViewParent;

    public MessageRecyclerView(Context context) {
        super(context);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Removes then adds, so an updated notification gets a fresh item placed after the sticky
     * block instead of keeping its old slot.
     */
    private void refreshNotification(NotificationData data) {
        this.removeNotification(data);
        this.addNotification(data);
    }

    private boolean isTouchOutside(boolean intercept, MotionEvent event, View view) {
        return view == null;
    }

    // Sticky items stay on top; other items are inserted right after the last sticky one
    private int findInsertIndex(NotificationItem item) {
        int index = 0;
        // Sticky items always go to position 0, ahead of earlier sticky ones.
        if (!item.isSticky()) {
            int count = this.adapter.size();
            index = -1;

            // With items [sticky, sticky, plain], the loop stops at i=2 with index 1, so the new
            // item goes to 2; with no sticky items, -1 becomes 0.
            for (int i = 0; i < count; ++i) {
                NotificationItem current = (NotificationItem) this.adapter.get(i);
                if (!current.isSticky()) {
                    break;
                }

                index = i;
            }

            index = index + 1;
        }

        return index;
    }

    private void removeNotification(NotificationData data) {
        // Lookup and removal share one lock on the adapter, so the index cannot go stale between
        // them; the nested lock in indexOfNotification is re-entrant.
        synchronized (this.adapter) {
            int index = this.indexOfNotification(data);
            if (index != -1) {
                this.adapter.remove(index);
            }
        }
    }

    private void addNotification(NotificationData data) {
        synchronized (this.adapter) {
            int index = this.indexOfNotification(data);
            // Adds only when no item matches, so a repeated post of the same notification keeps a
            // single item.
            if (index <= -1) {
                this.addNotificationItem(new NotificationMessageItem(data));
            }
        }
    }

    /**
     * Scans in order, comparing with isSameAs and skipping other item kinds; returns the first
     * match or -1.
     */
    private int indexOfNotification(NotificationData data) {
        synchronized (this.adapter) {
            int count = this.adapter.size();

            for (int i = 0; i < count; ++i) {
                Item item = this.getItem(i);
                if (item instanceof NotificationMessageItem && ((NotificationMessageItem) item).getNotification().isSameAs(data)) {
                    return i;
                }
            }

            return -1;
        }
    }

    private void onDataChanged() {

    }

    /**
     * Removes by each entry's stored position in list order, so entries must come highest position
     * first; otherwise earlier removals would shift the positions still to be handled.
     */
    @Override
    public void onDismiss(RecyclerView recyclerView, List<DismissedItem> reverseSortedPositions) {
        Iterator iterator = reverseSortedPositions.iterator();

        while (iterator.hasNext()) {
            DismissedItem dismissed = (DismissedItem) iterator.next();
            NotificationItem item = (NotificationItem) this.adapter.get(dismissed.position);
            if (item != null) {
                boolean shouldRemove = false;
                // Right swipes call onSwipedRight and left ones onSwipedLeft; on message
                // items both calls also remove the notification.
                if (dismissed.direction == SwipeDirection.RIGHT) {
                    shouldRemove = item.onSwipedRight();
                } else {
                    shouldRemove = item.onSwipedLeft();
                }

                if (shouldRemove) {
                    this.adapter.remove(dismissed.position);
                }
            }
        }

    }

    /**
     * Places any NotificationItem by stickiness, so plain items land right after the sticky block.
     */
    public void addNotificationItem(NotificationItem item) {
        this.addItem(this.findInsertIndex(item), item);
    }

    @Override
    public void onNotificationChanged(NotificationCenter manager, NotificationData data, int reason, boolean isTopItem) {
        // Ignored when keyguard notifications are off in AppConfig or the title is null or empty.
        if (AppConfig.getInstance().isKeyguardNotificationEnabled() && !TextUtils.isEmpty(data.title)) {
            // Posted and restored add, updated replaces, removed removes; other reasons change nothing.
            switch (reason) {
                case NotificationCenter.REASON_POSTED:
                case NotificationCenter.REASON_RESTORED:
                    this.addNotification(data);
                    break;
                case NotificationCenter.REASON_UPDATED:
                    this.refreshNotification(data);
                    break;
                case NotificationCenter.REASON_REMOVED:
                    this.removeNotification(data);
                    break;
            }

            this.onDataChanged();
        }
    }

    @Override
    public void onConnectionChanged(NotificationCenter manager, boolean isTopItem) {
        // When isTopItem is false, every message item is dropped while other item kinds stay, and
        // the whole list is redrawn once.
        if (!isTopItem) {
            Iterator iterator = this.getItemsIterator();

            while (iterator.hasNext()) {
                if (iterator.next() instanceof NotificationMessageItem) {
                    iterator.remove();
                }
            }

            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View touchedView = this.findViewUnder(ev);
        int action = ev.getActionMasked();
        // A down over a child asks the CrossView, and through it its ancestors, not to intercept,
        // so item swipes reach this list instead of paging; a down on empty space leaves paging
        // possible.
        if (action == MotionEvent.ACTION_DOWN) {
            this.crossViewParent.requestDisallowInterceptTouchEvent(touchedView != null);
        } else if (action == MotionEvent.ACTION_UP) {
            // Lifting the finger hands interception back.
            this.crossViewParent.requestDisallowInterceptTouchEvent(false);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public SwipeDirection getSwipeDirection(int position) {
        return SwipeDirection.BOTH;
    }

    /**
     * EventBus calls this on the main thread for posted Intents, and the sticky registration also
     * delivers the last one at once; each minute's time tick rebinds every row so relative times
     * refresh.
     */
    public void onEventMainThread(Intent intent) {
        if ("android.intent.action.TIME_TICK".equals(intent.getAction())) {
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View touchDown = this.findViewUnder(event);
        // A down over empty space is claimed here, so no child sees that gesture; other events
        // follow normal RecyclerView interception.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && this.isTouchOutside(true, event, touchDown) || super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Looked up once; the list must sit inside a CrossView, since the loop stops only when it
        // reaches one.
        if (this.crossViewParent == null) {
            ViewParent parent;

            for (parent = this.getParent(); !(parent instanceof CrossView); parent = parent.getParent()) {

            }

            if (parent instanceof CrossView) {
                this.crossViewParent = parent;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View touchDown = this.findViewUnder(event);
        // A down on empty space is refused by returning false, so the gesture falls back to the
        // parents instead of scrolling this list.
        return !(event.getActionMasked() == MotionEvent.ACTION_DOWN && this.isTouchOutside(false, event, touchDown)) && super.onTouchEvent(event);
    }

    @Override
    protected void onInit() {
        super.onInit();
        this.setHasFixedSize(true);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        this.setItemAnimator(new XItemAnimator(this));
        this.addViewFactory(new MessageAdapter());
        this.addViewFactory(new ExtensionAdapter());
        this.addItemDecoration(new DividerItemDecoration(this.getResources().getDrawable(R.drawable.linear_vertical_divider), true, true));
        // Tap nudging is added ahead of swipe dismissal, so it sees each event first; it never
        // intercepts, so dismissal still gets every event.
        this.addOnItemTouchListener(new SwipeItemTouchListener(this));
        this.addOnItemTouchListener(new SwipeDismissTouchListener(this, this));
        // Both registrations keep this view referenced until release is called.
        NotificationCenter.getInstance().addListener(this);
        EventBus.getDefault().registerSticky(this);
    }

    public void init() {
    }

    /**
     * Undoes onInit's registrations once the keyguard view holding this list is discarded.
     */
    public void release() {
        NotificationCenter.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    public void dismissAll() {
        // Posts one delayed top-item removal per item, spaced 100 ms apart (with 3 items, at 300,
        // 200 and 100 ms); NotificationRemover.removeAll runs at once, before any of them.
        for (int i = this.getItemSize(); i > 0; --i) {
            this.postDelayed(new DismissTopNotificationRunnable(this), i * 100);
        }

        NotificationRemover.removeAll();
    }
}
