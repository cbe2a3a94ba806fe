/*
 * Binds a Category to a row inflated from layout. onFinishInflate finds the title and icon
 * children, and setModel fills them, either loading the URL from the image's getUrl100(false) with
 * Picasso or hiding the icon. setModel must not be called before inflation finishes, because both
 * child fields stay null until then. getModel returns the last category set, or null before any.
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
import ru.lorbenix.app.refactor.data.entity.Category;

/**
 * Row of the shop's category lists: the category's name and, when it has one, its picture.
 */
public class CategoryView extends LinearLayout implements ModelView<Category> {

    private TextView title;
    private ImageView icon;

    private Category category;

    public CategoryView(Context context) {
        super(context);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.view_category_title);
        icon = findViewById(R.id.view_category_icon);
    }

    @Override
    public void setModel(Category model) {
        category = model;
        title.setText(model.getName());
        // The icon shows only when both the image and that URL are non-null. Otherwise it is set
        // to GONE, so a reused row does not show the previous category's picture.
        if (model.getImage() != null && model.getImage().getUrl100(false) != null) {
            icon.setVisibility(VISIBLE);
            Picasso.with(getContext()).load(model.getImage().getUrl100(false)).into(icon);
        } else {
            icon.setVisibility(GONE);
        }
    }

    @Override
    public Category getModel() {
        return category;
    }
}
