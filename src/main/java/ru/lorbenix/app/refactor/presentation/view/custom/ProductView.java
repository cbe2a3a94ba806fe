/*
 * Displays one Product as a title, a price and an image, and keeps the last model so that getModel
 * can return it. onFinishInflate finds the three child views, and setModel fills them. The image
 * is chosen in order: the remote image if present, then the product image's getUrl400(false) URL,
 * and otherwise a placeholder drawable. Both URLs are loaded with Picasso and scaled with fit.
 * setModel uses the child views, so it needs inflation to have finished.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.welveria.ovsa.presentation.view.ModelView;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Product;

public class ProductView extends LinearLayout implements ModelView<Product> {

    private TextView title;
    private TextView price;
    private ImageView image;

    private Product product;

    public ProductView(Context context) {
        super(context);
    }

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProductView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.view_gift_title);
        price = findViewById(R.id.view_gift_price);
        image = findViewById(R.id.view_gift_image);
    }

    @Override
    public void setModel(Product model) {
        this.product = model;
        title.setText(model.getName());
        // The price must be an integer for %d; for example, 990 is shown as "990 ₽".
        price.setText(String.format("%d ₽", model.getPrice()));

        if (model.getRemoteImage() != null) {
            Picasso.with(getContext())
                    .load(model.getRemoteImage())
                    .fit()
                    .into(image);
        } else {
            // Both the image object and its URL must be non-null before loading; if either is
            // missing, the placeholder is shown.
            if(model.getImage()!=null&&model.getImage().getUrl400(false)!=null){
                Picasso.with(getContext())
                        .load(model.getImage().getUrl400(false))
                        .fit()
                        .into(image);
            } else {
                // Setting the placeholder also replaces whatever image an earlier model left in
                // this view.
                image.setImageResource(R.drawable.joy_ic_gift_placeholder);
            }
        }
    }

    @Override
    public Product getModel() {
        return product;
    }
}
