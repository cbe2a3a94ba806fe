package ru.welveria.ovsa.data.container;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.welveria.ovsa.marker.UniqueItem;

/**
 * A list of items with ids that travels whole in an Intent. Subclasses say which items match a
 * filter text.
 */
public abstract class EntityContainer<T extends UniqueItem> implements Serializable {

    protected final ArrayList<T> items;

    public EntityContainer(@NonNull ArrayList<T> items) {
        this.items = items;
    }

    /**
     * The container's own list, not a copy: changes to it change the container.
     */
    public List<T> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Gives null for a position past the end, for example get(0) of an empty container.
     */
    public T get(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    public void add(T item) {
        items.add(item);
    }

    public void remove(T item) {
        items.remove(item);
    }

    /**
     * The first item with this id, or null.
     */
    public T findById(long id) {
        for (T item : items) {
            if (item.getId() == id) return item;
        }
        return null;
    }

    /**
     * The items for which applyTextFilter holds, in their order.
     */
    public List<T> filter(CharSequence charSequence) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (applyTextFilter(item, charSequence)) result.add(item);
        }
        return result;
    }

    /**
     * The ids joined by commas, as the server takes id lists: ids 4 and 9 give "4,9", no items
     * give "".
     */
    public String toIdsString() {
        return toIdsString(items);
    }

    protected static String toIdsString(List<? extends UniqueItem> list) {
        StringBuilder builder = new StringBuilder();
        for (UniqueItem item : list) {
            if (builder.length() > 0) builder.append(",");
            builder.append(item.getId());
        }
        return builder.toString();
    }

    protected abstract boolean applyTextFilter(T entity, CharSequence charSequence);
}
