/*
 * Shows a list of Gift.Transaction items, one BenefactorView per row. The base adapter supplies
 * the inflater and getItem, and each bind hands the transaction at that position to its row view.
 */
package ru.lorbenix.app.refactor.presentation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import ru.welveria.ovsa.presentation.adapter.BaseAdapter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.presentation.view.custom.BenefactorView;

public class BenefactorAdapter extends BaseAdapter<Gift.Transaction, BenefactorAdapter.ViewHolder> {

    public BenefactorAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the item_benefactor layout must be a BenefactorView, or this cast throws
        // ClassCastException.
        return new ViewHolder((BenefactorView) inflater.inflate(R.layout.item_benefactor, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.benefactorView.setTransaction(getItem(position));
    }

    /**
     * Keeps the row typed as BenefactorView so binding needs no cast.
     */
    public class ViewHolder extends BaseAdapter.ViewHolder {

        public final BenefactorView benefactorView;

        public ViewHolder(BenefactorView itemView) {
            super(itemView);
            benefactorView = itemView;
        }
    }
}
