/*
 * Shows a list of Gift items, one PresentView per row, with the base adapter supplying the
 * inflater and getItem. Every row view gets the same PresentView.Callback when its holder is made.
 */
package ru.lorbenix.app.refactor.presentation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import ru.welveria.ovsa.presentation.adapter.BaseAdapter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.presentation.view.custom.PresentView;

public class PresentsAdapter extends BaseAdapter<Gift, PresentsAdapter.ViewHolder> {

    private PresentView.Callback callback;

    public PresentsAdapter(Context context, PresentView.Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_present must be a PresentView for this cast to succeed.
        return new ViewHolder((PresentView) inflater.inflate(R.layout.item_present, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.view.setGift(getItem(position));
    }

    public class ViewHolder extends BaseAdapter.ViewHolder {

        public final PresentView view;

        public ViewHolder(PresentView itemView) {
            super(itemView);
            view = itemView;
            // The callback is set once per holder, so rebinding a recycled row only swaps the
            // gift.
            view.setCallback(callback);
        }
    }
}
