/*
 * Shows invite styles as StyleCoverView tiles and narrows them by style type. items is the full
 * list and filtered is the shown one. getFilter rebuilds filtered from the styles whose type
 * matches the constraint, and refresh restores every item. A tap on a tile reports that tile's
 * InviteStyle to the Callback.
 */
package ru.lorbenix.app.refactor.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.InviteStyle;
import ru.lorbenix.app.refactor.presentation.view.custom.StyleCoverView;

public class InviteStyleAdapter extends RecyclerView.Adapter<InviteStyleAdapter.ViewHolder>
    implements Filterable {

    public interface Callback {

        void onStyleSelected(InviteStyle style);

    }

    private List<InviteStyle> items;
    /**
     * Rows are bound from this list, which starts as a copy of items, and getFiltered hands out
     * this same live list.
     */
    private List<InviteStyle> filtered = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    private Callback callback;

    public InviteStyleAdapter(Context context, List<InviteStyle> items, Callback callback) {
        this.callback = callback;
        this.items = items;
        filtered.addAll(this.items);

        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Undoes any filter by copying items back into the shown list and redrawing.
     */
    public void refresh() {
        filtered.clear();
        filtered.addAll(items);
        notifyDataSetChanged();
    }

    public List<InviteStyle> getFiltered() {
        return filtered;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is attached once per created view, and the style it reports is read
        // from the view at click time, so recycled views report their current binding.
        StyleCoverView view = (StyleCoverView) LayoutInflater.from(context).inflate(R.layout.item_invite_style, parent, false);
        view.setOnClickListener(onClickListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.coverView.setInviteStyle(filtered.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public StyleCoverView coverView;

        public ViewHolder(View view) {
            super(view);
            coverView = (StyleCoverView) view;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<InviteStyle> out = new ArrayList<>();
                // A null constraint keeps all styles. Otherwise the text is upper-cased and must
                // match the name of an InviteStyle.Type constant, or valueOf throws
                // IllegalArgumentException.
                if (constraint != null) {
                    InviteStyle.Type type = InviteStyle.Type.valueOf(constraint.toString().toUpperCase());
                    for (InviteStyle style : items) {
                        if (style.getType() == type) {
                            out.add(style);
                        }
                    }
                } else {
                    out.addAll(items);
                }
                FilterResults results = new FilterResults();
                results.count = out.size();
                results.values = out;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and swaps the shown list in place.
                List<InviteStyle> styles = (List<InviteStyle>) results.values;
                filtered.clear();
                filtered.addAll(styles);
                notifyDataSetChanged();
            }
        };
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callback.onStyleSelected(((StyleCoverView) v).getInviteStyle());
        }
    };

}
