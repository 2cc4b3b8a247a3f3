/*
 * A RecyclerView adapter that is also a List: elements live in one private ArrayList, and the
 * mutating methods here change that list and then send the matching notifyItem call, so bound
 * views follow without separate notify calls. getItemCount reports the list size, and read-only
 * methods delegate straight to the backing list. Subclasses still supply holder creation and
 * binding.
 */
package com.fx.app.geeklock.widget.recyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * An object which is observable over its data set
 *
 * @param <E> type of objects in data set
 * @param <VH> type of {@link RecyclerView.ViewHolder}
 */
public abstract class ObservableList<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements List<E> {

    /**
     * Changes made only through this class's methods issue the notify calls. Iterators and
     * subList hand out views of this list, so changing them issues none.
     */
    private final List<E> items = new ArrayList<E>();

    @Override
    public int getItemCount() {
        return size();
    }

    /**
     * An out-of-range location throws from ArrayList before any notification is sent.
     */
    @Override
    public void add(int location, E object) {
        items.add(location, object);
        notifyItemInserted(location);
    }

    @Override
    public boolean add(E object) {
        if (items.add(object)) {
            // The new element sits at the end, so after the add its position is size minus one.
            notifyItemInserted(items.size() - 1);
            return true;
        }
        return false;
    }

    @Override
    public boolean addAll(int location, Collection<? extends E> collection) {
        if (items.addAll(location, collection)) {
            // An empty collection makes ArrayList.addAll return false, so no zero-length range is
            // announced.
            notifyItemRangeInserted(location, collection.size());
            return true;
        }
        return false;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        if (items.addAll(collection)) {
            // The start index is the old size. With 5 items plus 3 added, this calls notifyItemRangeInserted(5, 3).
            notifyItemRangeInserted(items.size() - collection.size(), collection.size());
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        // The count is read before clearing because it is 0 afterwards; an already empty list
        // sends no notification.
        int itemCount = items.size();
        items.clear();
        if(itemCount > 0)
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public boolean contains(Object object) {
        return items.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return items.containsAll(collection);
    }

    @Override
    public boolean equals(Object object) {
        // Equality is by content against any List, not by adapter identity.
        if (object instanceof List<?>)
            return items.equals(object);
        return false;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int indexOf(Object object) {
        return items.indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return items.lastIndexOf(object);
    }

    @Override
    public ListIterator<E> listIterator() {
        return items.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        return items.listIterator(location);
    }
    public E pop(){
        // Holds the lock while reading the last index and removing, and goes through remove(int)
        // so the removal is notified; an empty list gives null.
        synchronized (items){
            int last = items.size()-1;
            if(last>=0)
                return remove(last);
        }
        return null;
    }


    @Override
    public E remove(int location) {
        synchronized (items) {
            E elem = null;
            try {// an invalid location is logged and yields null
                // If remove throws, notifyItemRemoved is skipped, so a failed removal announces
                // nothing.
                elem = items.remove(location);
                notifyItemRemoved(location);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return elem;
        }
    }

    @Override
    public boolean remove(Object object) {
        // The index must be found before removing, since afterwards the first match is gone and
        // indexOf would find a later copy or -1.
        int index = items.indexOf(object);
        if (items.remove(object)) {
            notifyItemRemoved(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean result = false;
        Iterator<E> it = items.iterator();
        while (it.hasNext()) {
            E object = it.next();
            if (collection.contains(object)) {
                // Taken before it.remove(), the index reflects earlier removals, so each
                // notification matches the list at that moment: removing a and c from [a, b, c]
                // notifies 0, then 1.
                int index = items.indexOf(object);
                it.remove();
                notifyItemRemoved(index);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean result = false;
        Iterator<E> it = items.iterator();
        while (it.hasNext()) {
            E object = it.next();
            if (!collection.contains(object)) {
                // Same ordering as removeAll: keeping only b in [a, b, c] notifies 0 for a, then 1
                // for c.
                int index = items.indexOf(object);
                it.remove();
                notifyItemRemoved(index);
                result = true;
            }
        }
        return result;
    }

    @Override
    public E set(int location, E object) {
        E result = items.set(location, object);
        // Replacement keeps the size, so it is announced as a change at that position rather than
        // a removal plus an insert.
        notifyItemChanged(location);
        return result;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public List<E> subList(int start, int end) {
        return items.subList(start, end);
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return items.toArray(array);
    }

}
