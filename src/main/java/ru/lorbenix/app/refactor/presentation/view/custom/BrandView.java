/*
 * Item view that binds a Brand to a title and an optional icon, and keeps the brand so getModel
 * can return it. Child views are looked up in onFinishInflate, which must run before setModel.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.welveria.ovsa.presentation.view.ModelView;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Brand;

public class BrandView extends LinearLayout implements ModelView<Brand> {

    private TextView title;

    private ImageView icon;

    /**
     * Last model passed to setModel; null until the first call.
     */
    private Brand brand;

    public BrandView(Context context) {
        super(context);
    }

    public BrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BrandView(Context context,
                        AttributeSet attrs,
                        int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        title = findViewById(R.id.view_store_title);
        icon = findViewById(R.id.view_store_icon);

    }

    /**
     * When the brand has no image, the icon is hidden with GONE rather than INVISIBLE, so the
     * title takes its space. When there is an image, the icon is made visible again first. This
     * matters when the same view is bound to a brand with an image after one without.
     */
    @Override
    public void setModel(Brand model) {
        brand = model;
        title.setText(model.getName());
        if (model.getImage() != null) {
            icon.setVisibility(VISIBLE);
            Picasso.with(getContext())
                    .load(model.getImage().getUrl100(false))
                    .into(icon);
        } else {
            icon.setVisibility(GONE);
        }
    }

    @Override
    public Brand getModel() {
        return brand;
    }
}
