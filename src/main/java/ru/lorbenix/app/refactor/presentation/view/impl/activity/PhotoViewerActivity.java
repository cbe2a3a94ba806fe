/*
 * Displays either one photo or a swipeable set of photos, chosen by the intent extras. initView
 * checks for a "url" extra. When it is present, Picasso loads that single image into the image
 * view. When it is absent, the image view is hidden and each entry of the "urls" array becomes a
 * slide in the pager, opened at the "position" extra. No presenter is used: attachPresenter does
 * nothing and getPresenter returns null.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Picasso;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.presentation.view.custom.PhotoItemSliderView;

public class PhotoViewerActivity extends BaseActivity {

    @BindView(R.id.activity_photoViewer_image)
    ImageView imageView;
    @BindView(R.id.activity_photoViewer_pager) SliderLayout pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
    }

    @Override
    protected void inject(AppComponent component) {
        component
                .plus(new ScreenModule())
                .inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();

        String url = getIntent().getStringExtra("url");
        // The single "url" extra takes priority; "urls" is read only when "url" is missing.
        if (url == null) {
            imageView.setVisibility(View.GONE);
            String[] urls = getIntent().getStringArrayExtra("urls");
            // Auto-cycling is stopped so slides change only when the user swipes.
            pager.stopAutoCycle();
            for (String slideUrl : urls) {
                PhotoItemSliderView sliderView = new PhotoItemSliderView(this);
                // CenterInside scales each photo down to fit inside the slide without cropping it.
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
                sliderView.setUrl(slideUrl);
                pager.addSlider(sliderView);
            }
            // Position defaults to 0, the first slide; false jumps straight there without a smooth
            // scroll.
            pager.setCurrentPosition(getIntent().getIntExtra("position", 0), false);
        } else  {
            Picasso.with(this)
                    .load(url)
                    .into(imageView);
        }
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }
}
