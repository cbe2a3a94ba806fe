/*
 * Slider page for the daimajia BaseSliderView that shows a content value given at construction in
 * a touchable image view. getView inflates a new image view on each call and fills it by content
 * type. An Integer is used as a resource id, a Drawable is set directly, and an InviteStyle is
 * loaded with Picasso from its URL. Any other type leaves the image empty.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Picasso;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.InviteStyle;

public class TemplateSliderView<T> extends BaseSliderView {

    private TouchImageView imageView;
    private T content;


    /**
     * Protected, so instances come from subclasses or from this package.
     */
    protected TemplateSliderView(Context context, T content) {
        super(context);
        this.content = content;
    }

    @Override
    public View getView() {
        // Inflated with no parent, so layout parameters from any parent are not applied, and each
        // call replaces the previous view held in the field.
        imageView = (TouchImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_template_touchable, null);
        if (content instanceof Integer) {
            imageView.setImageResource((Integer) content);
        } else if (content instanceof Drawable) {
            imageView.setImageDrawable((Drawable) content);
        } else if (content instanceof InviteStyle) {
            Picasso.with(getContext())
                    .load(((InviteStyle) content).getUrl())
                    .into(imageView);
        }
        return imageView;
    }

    public T getContent() {
        return content;
    }
}
