/*
 * Slider page that shows one image from a URL in a TouchImageView. setUrl must be called before
 * the slider asks for the view, and each getView call builds a new view and starts a Picasso load
 * into it.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ru.welveria.ovsa.presentation.view.widget.TouchImageView;

public class PhotoItemSliderView extends BaseSliderView {

    public static final int MAX_WIDTH = 2000;

    private String url;
    private TouchImageView view;

    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            float ratio = (float)bitmap.getHeight() / bitmap.getWidth();
            float height = MAX_WIDTH * ratio;
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    public PhotoItemSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        view = new TouchImageView(getContext());
        // The image skips Picasso's memory cache for both reading and storing, and is scaled down
        // to fit within MAX_WIDTH on each side while keeping its ratio: a 4000 by 3000 image
        // arrives as 2000 by 1500, while a 1000 by 800 one is left as it is.
        Picasso.with(getContext())
                .load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .resize(MAX_WIDTH, MAX_WIDTH)
                .centerInside()
                .onlyScaleDown()
                .into(view);
        return view;
    }

    private void setBitmap(Bitmap bitmap) {
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
