/*
 * Cell that shows one Photo in an image view inflated from a child layout in onFinishInflate.
 * setPhoto keeps the photo for getPhoto and chooses the image source by the photo's type. setSize
 * gives the image the same width and height. Both setters use the image view, so they work only
 * after inflation.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Photo;

public class PhotoItemView extends FrameLayout {

    private ImageView image;
    private Photo photo;

    public PhotoItemView(Context context) {
        super(context);
    }

    public PhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PhotoItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.photo_item, this);
        image = findViewById(R.id.photo_item);
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
        // Types 0 and 1 go through Picasso with centerCrop and fit, which waits for the view's
        // measured size. Type 2 sets the drawable directly. Any other type leaves the previous
        // image in place.
        switch (photo.getType()) {
            case 0: // local file
                Picasso.with(getContext()).load(photo.getFile()).centerCrop().fit().into(image);
                break;
            case 1: // uploaded image url
                Picasso.with(getContext()).load(photo.getUrl()).centerCrop().fit().into(image);
                break;
            case 2: // drawable
                image.setImageDrawable(photo.getDrawable());
                break;
        }
    }

    public void setSize(int size) {
        image.getLayoutParams().width = image.getLayoutParams().height = size;
    }
}
