/*
 * Binds a Store to a list row. After inflation it looks up the title and icon children. setModel
 * then sets the name and either loads the image from getUrl100(false) with Picasso or hides the
 * icon. The row must be inflated before setModel, and getModel returns the last store set, or null
 * before any.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.welveria.ovsa.presentation.view.ModelView;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Store;

/**
 * Row of the store list: the store's name and, when it has one, its picture.
 */
public class StoreView extends LinearLayout implements ModelView<Store> {

    private TextView title;
    private ImageView icon;

    private Store store;

    public StoreView(Context context) {
        super(context);
    }

    public StoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.view_store_title);
        icon = findViewById(R.id.view_store_icon);
    }

    @Override
    public void setModel(Store model) {
        store = model;
        title.setText(model.getName());
        // Both the image and its URL must be non-null for the icon to show. Setting it to GONE
        // otherwise keeps a reused row from showing an earlier store's picture.
        if (model.getImage() != null && model.getImage().getUrl100(false) != null) {
            icon.setVisibility(VISIBLE);
            Picasso.with(getContext()).load(model.getImage().getUrl100(false)).into(icon);
        } else {
            icon.setVisibility(GONE);
        }
    }

    @Override
    public Store getModel() {
        return store;
    }
}
