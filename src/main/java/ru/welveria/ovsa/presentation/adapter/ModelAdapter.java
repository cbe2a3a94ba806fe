package ru.welveria.ovsa.presentation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ru.welveria.ovsa.presentation.view.ModelView;

/**
 * Adapter whose rows are inflated from each item's own layout ({@link ViewModel#getLayoutId()}),
 * whose root is a {@link ModelView} of that item. A tap reports the row's model to the click
 * callback, a long press to the long-click callback when there is one.
 */
public class ModelAdapter<M extends ViewModel, V extends View & ModelView<M>>
        extends BaseAdapter<M, BaseAdapter.ViewHolder> {

    private final ClickCallback<M> clickCallback;
    private final ClickCallback<M> longClickCallback;

    public ModelAdapter(Context context, ClickCallback<M> clickCallback) {
        this(context, clickCallback, null);
    }

    public ModelAdapter(Context context, ClickCallback<M> clickCallback, ClickCallback<M> longClickCallback) {
        super(context);
        this.clickCallback = clickCallback;
        this.longClickCallback = longClickCallback;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        V view = (V) inflater.inflate(viewType, parent, false);
        if (clickCallback != null) {
            view.setOnClickListener(v -> clickCallback.onAdapterItemSelected(view.getModel()));
        }
        if (longClickCallback != null) {
            view.setOnLongClickListener(v -> {
                longClickCallback.onAdapterItemSelected(view.getModel());
                return true;
            });
        }
        return new ViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((V) holder.itemView).setModel(getItem(position));
    }
}
