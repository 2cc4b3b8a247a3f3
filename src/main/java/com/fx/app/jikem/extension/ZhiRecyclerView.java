/*
 * A list view that shows manager items as ZhiItem rows and asks the manager for more. loadInitial
 * fills the top and loadMore the bottom; both get their batches back through callbacks that post
 * the insert onto the view's queue. Once the detector judges a gesture horizontal, its later touch
 * events skip this view's dispatch, so the list does not scroll under a sideways swipe.
 */
package com.fx.app.jikem.extension;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fx.app.geeklock.widget.recyclerview.DividerItemDecoration;
import com.fx.app.geeklock.widget.recyclerview.XRecyclerView;
import com.fx.app.jikem.R;
import com.fx.app.jikem.ZhiManager;
import com.fx.app.jikem.model.Zhi;
import com.fx.app.jikem.ui.ItemListener;
import com.fx.app.jikem.ui.ZhiItem;

import java.util.ArrayList;
import java.util.List;

public class ZhiRecyclerView extends XRecyclerView {

    private ItemListener itemListener;
    private GestureDetector gestureDetector;
    private boolean scrolling;

    public ZhiRecyclerView(Context context, ItemListener itemListener) {
        super(context);
        this.itemListener = itemListener;
        init();
    }

    /**
     * Posting queues the insert to run on the UI thread, whatever thread the callback arrives on.
     */
    void insertItems(int position, List<Zhi> list) {
        post(new AddItemsRunnable(this, position, list));
    }

    void addZhis(int pos, List<Zhi> zhis) {
        // Null batches from failed loads and empty batches leave the rows unchanged.
        if (zhis != null && zhis.size() > 0) {
            ArrayList list = new ArrayList<>();
            for (Zhi zhi : zhis) {
                list.add(new ZhiItem(zhi));
            }
            addItems(pos, list);
        }
    }

    public void loadInitial(Runnable finalAction) {
        PrependCallback callback = new PrependCallback(this, finalAction);
        // An empty view takes the manager's cache if there is one, or else a fresh request; a
        // filled view asks for items newer than its top row.
        if (getItemSize() == 0) {
            ZhiManager.getInstance().getZhis(callback);
        } else {
            ZhiManager.getInstance().loadNewer(callback);
        }
    }

    public void loadMore(Runnable finalAction) {
        ZhiManager.getInstance().loadOlder(new AppendCallback(this, finalAction));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int currentAction = event.getAction();
        // Down and up clear the horizontal flag so each gesture is judged anew, and the detector
        // still sees them so it can track where the gesture starts.
        if ((currentAction == MotionEvent.ACTION_UP) || (currentAction == MotionEvent.ACTION_DOWN)) {
            gestureDetector.onTouchEvent(event);
            scrolling = false;
        }
        // Once a move is judged horizontal, the rest of that gesture's events return false and
        // never reach the list.
        if (!scrolling && (currentAction == MotionEvent.ACTION_MOVE)) {
            scrolling = gestureDetector.onTouchEvent(event);
        }
        return scrolling ? false : super.dispatchTouchEvent(event);
    }

    protected void init() {
        setHasFixedSize(true);
        addViewFactory(itemListener.createFactory());

        Drawable drawable = getResources().getDrawable(R.drawable.linear_vertical_divider);
        DividerItemDecoration decoration = new DividerItemDecoration(drawable, false, true);
        decoration.setStartOffset(5);
        decoration.setEndOffset(5);
        addItemDecoration(decoration);
        gestureDetector = new GestureDetector(getContext(), new HorizontalScrollListener(this));
        setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
    }
}
