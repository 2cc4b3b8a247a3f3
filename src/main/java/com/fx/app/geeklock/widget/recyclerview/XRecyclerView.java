/*
 * A RecyclerView preset with a vertical LinearLayoutManager and an ItemAdapter. It offers typed
 * helpers that add and read items through the adapter's list methods, so inserts trigger the
 * adapter's notifications. Every constructor runs init, which installs both before calling the
 * onInit hook. View holders come from factories registered with addViewFactory.
 */
package com.fx.app.geeklock.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collection;
import java.util.ListIterator;

public class XRecyclerView<T extends Item> extends RecyclerView {

    public ItemAdapter<T> adapter;
    private LinearLayoutManager layoutManager;

    public XRecyclerView(Context context) {
        super(context);
        init();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        adapter = new ItemAdapter<>(getContext());
        // This base factory always returns null and is asked first, so holders come from factories
        // added later through addViewFactory.
        adapter.addFactory(new ViewHolderFactory());
        setAdapter(adapter);

        // Runs inside the constructor after the layout manager and adapter are set, before a
        // subclass's own field initializers run.
        onInit();
    }

    // Hook for subclasses, called at the end of init().
    protected void onInit() {
    }

    protected View findViewUnder(MotionEvent event) {
        return findChildViewUnder(event.getX(), event.getY());
    }

    public void addItem(int position, T item) {
        adapter.add(position, item);
    }

    public void addItems(int position, Collection<T> items) {
        adapter.addAll(position, items);
    }

    public void addDataObserver(ChangeObserver observer) {
        adapter.registerAdapterDataObserver(observer);
    }

    public void addItem(T item) {
        adapter.add(item);
    }

    public void addViewFactory(ViewHolderFactory viewHolderFactory) {
        adapter.addFactory(viewHolderFactory);
    }

    public void addItems(Collection<T> items) {
        adapter.addAll(items);
    }

    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing, as does any position on an empty
        // list.
        if ((position >= 0) && (position <= adapter.size() - 1))
            return (T) adapter.get(position);
        return null;
    }

    public T getFirstItem() {
        return getItem(0);
    }

    public int getItemSize() {
        return adapter.size();
    }

    public ListIterator<T> getItemsIterator() {
        return adapter.listIterator();
    }

    public T getLastItem() {
        // On an empty list this asks for position -1, which getItem turns into null.
        return getItem(adapter.size() - 1);
    }

    public void scrollToOffset(int position, int offset) {
        // Places the item at position offset pixels from the start edge of the list.
        layoutManager.scrollToPositionWithOffset(position, offset);
    }
}
