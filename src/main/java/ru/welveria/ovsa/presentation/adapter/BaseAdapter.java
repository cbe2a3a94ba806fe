package ru.welveria.ovsa.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items that it keeps itself. Subclasses inflate rows with
 * {@link #inflater} and bind {@link #getItem(int)}.
 */
public abstract class BaseAdapter<T, VH extends BaseAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Told of the item behind a row the person picked.
     */
    public interface ClickCallback<T> {
        void onAdapterItemSelected(T item);
    }

    protected final Context context;
    protected final LayoutInflater inflater;

    private final List<T> items = new ArrayList<>();

    public BaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the rows with the given items.
     */
    public void updateItems(List<T> items) {
        updateItems(items, false);
    }

    /**
     * Adds the items after the current rows when append is set, otherwise replaces the rows.
     */
    public void updateItems(List<T> items, boolean append) {
        if (!append) {
            this.items.clear();
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
