/*
 * Shows an image with a progress view over it, both taken from a child layout that is inflated
 * into this container once the view has been inflated from XML. A placeholder drawable can come
 * from a styled attribute: the constructors that take attributes read it through init, and
 * onFinishInflate puts it on the image. setLoading records the flag that isLoading returns and
 * shows or hides the progress view, so it needs onFinishInflate to have run first.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ru.lorbenix.app.R;

public class ImageViewWithProgress extends RelativeLayout {

    private ImageView imageView;
    private View progress;
    private Drawable placeholder;

    private boolean loading = false;

    public ImageViewWithProgress(Context context) {
        super(context);
    }

    public ImageViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithProgress));
    }

    public ImageViewWithProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithProgress, defStyleAttr, 0));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageViewWithProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithProgress, defStyleAttr, defStyleRes));
    }

    /**
     * Reads the optional placeholder attribute and then recycles the styled array, so the drawable
     * must be taken before recycle and the array must not be touched afterwards.
     */
    private void init(TypedArray array) {
        if (array.hasValue(R.styleable.ImageViewWithProgress_progressPlaceholder)) {
            this.placeholder = array.getDrawable(R.styleable.ImageViewWithProgress_progressPlaceholder);
        }
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after this inflate, so the image and progress lookups must
        // follow it.
        inflate(getContext(), R.layout.view_imageview_with_progress, this);
        imageView = findViewById(R.id.view_imageview_with_progress_image);
        if (placeholder != null) imageView.setImageDrawable(placeholder);
        progress = findViewById(R.id.view_imageview_with_progress_progress);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        progress.setVisibility(loading ? VISIBLE : GONE);
    }
}
