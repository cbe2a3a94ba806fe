/*
 * Horizontal strip of photos that the user adds with the camera or gallery and then uploads
 * through a presenter, which reports back through the PhotoStreamView methods. The first entry
 * added is a placeholder that opens the picker, and real photos follow it; before that only a
 * button shows. startUpload hands the photos to the presenter, updateCounter collects each
 * finished ImageUpload, and onCompleted or showMessage end a running upload and report to the
 * stored callback. getContents then returns the collected uploads, and throws while an upload
 * runs. Setup happens only in onFinishInflate, so the view must come from a layout.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fuck_boilerplate.rx_paparazzo.RxPaparazzo;
import com.fuck_boilerplate.rx_paparazzo.entities.Options;
import com.fuck_boilerplate.rx_paparazzo.entities.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.welveria.ovsa.execution.task.SimpleSubscriber;
import ru.welveria.ovsa.tool.Stuff;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.data.entity.UploadProgressItem;
import ru.lorbenix.app.refactor.presentation.adapter.PhotosAdapter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PhotoStreamPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.PhotoStreamView;

public class PhotoStream extends RelativeLayout implements PhotoStreamView {

    private RecyclerView list;
    private Button button;
    private TextView counter;
    /**
     * Holds the placeholder first and then the real photos; it is shared with the adapter, which
     * is notified after each change.
     */
    private List<Photo> photos = new ArrayList<>();
    /**
     * Filled one entry at a time by updateCounter during an upload, and cleared by startUpload.
     */
    private List<ImageUpload> imageUploads = new ArrayList<>();
    private PhotosAdapter photosAdapter;
    private PhotoStreamView.Listener listener;
    private Activity activity;
    private View loading;
    /**
     * True from startUpload until onCompleted or showMessage; while it is set, getContents throws.
     */
    private boolean uploadInProgress = false;
    /**
     * Set only by a startUpload that has something to send; onCompleted and showMessage call it.
     */
    private PhotoStreamView.Callback callback;

    private PhotoStreamPresenter photoStreamPresenter;
    private ProgressBar wheel;

    public PhotoStream(Context context) {
        super(context);
    }

    public PhotoStream(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoStream(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PhotoStream(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The activity is needed later by the picker and the photo request in takePhoto.
        activity = Stuff.getActivityForView(this);
        photoStreamPresenter = LorbenixApp.getAppComponent()
                .plus(new ScreenModule())
                .photostreamPresenter();
        inflate(getContext(), R.layout.view_photo_stream, this);
        list = findViewById(R.id.photostream_list);
        button = findViewById(R.id.photostream_button);
        loading = findViewById(R.id.photostream_loading);
        counter = findViewById(R.id.photostream_counter);
        wheel = findViewById(R.id.photostream_wheel);
        button.setOnClickListener((view) -> takePhoto());
        // Tapping the placeholder item opens the same picker as the button, and a selected photo
        // is passed on only if a listener is set.
        photosAdapter = new PhotosAdapter(getContext(), photos, new PhotosAdapter.Callback() {
            @Override
            public void onPhotoSelected(Photo photo) {
                if(listener != null) {
                    listener.onPhotoSelected(photo);
                }
            }

            @Override
            public void onPlaceholderClick() {
                takePhoto();
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(photosAdapter);
        // Attaching last means any presenter call already finds the children and the adapter set
        // up.
        photoStreamPresenter.onAttach(this);
    }

    public boolean isEmpty() {
        // Fewer than two entries means no real photo, since the first entry is the placeholder; a
        // placeholder plus one photo gives size 2, so the strip is not empty.
        return photos.size() < 2;
    }

    public void setImageUploads(List<ImageUpload> imageUploads) {
        // An empty list leaves the button showing; otherwise the strip switches to the list and
        // adds the placeholder plus one type 1 entry per upload, using the picture's URL.
        if(imageUploads.size() == 0) return;
        button.setVisibility(GONE);
        list.setVisibility(VISIBLE);
        Photo placeholder = new Photo();
        placeholder.setPlaceholder(true);
        photos.add(placeholder);
        for(ImageUpload upload : imageUploads) {
            Photo photo = new Photo();
            photo.setType(1);
            photo.setUpload(upload);
            photo.setUrl(upload.getPicture().getUrl(false));
            photos.add(photo);
        }
        photosAdapter.notifyDataSetChanged();
    }

    public List<ImageUpload> getContents() throws IllegalStateException {
        if(uploadInProgress) throw new IllegalStateException("Upload in progress");
        return imageUploads;
    }

    @Override
    public void remove(Photo photo) {
        // List.remove matches by equals and does nothing when the photo is absent; the adapter is
        // refreshed either way.
        photos.remove(photo);
        photosAdapter.notifyDataSetChanged();
    }

    public void setListener(PhotoStreamView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showMessage(String message) {
        // A message also ends the upload state, and an upload still running reports to its caller
        // that it failed. The overlay shows the text without the wheel and hides again after 3
        // seconds.
        boolean failedUpload = uploadInProgress;
        uploadInProgress = false;
        if (failedUpload) callback.onCompleted(false);
        loading.setVisibility(VISIBLE);
        wheel.setVisibility(GONE);
        counter.setText(message);
        new Handler().postDelayed(() -> {
            try {
                loading.setVisibility(GONE);
            } catch (Exception ignored) {

            }
        }, 3000);
    }

    private void takePhoto() {
        // The user picks an action from a list, the choice decides between camera and gallery, and
        // the result is cropped with a toolbar coloured from the app's colours.
        UITools.selector(activity, R.array.photo_actions_mini, (text, position) -> {
            Options options = new Options();
            options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorMag));
            RxPaparazzo.BuilderImage<Activity> builderImage = RxPaparazzo
                    .takeImage(activity)
                    .crop(options);
            // first action takes a picture with the camera, otherwise picks from the gallery
            (position == 0 ? builderImage.usingCamera() : builderImage.usingGallery())
                    .subscribe(new SimpleSubscriber<Response<Activity, String>>() {
                        @Override
                        public void onError(Throwable e) {
                            // Errors only show a long toast and leave the strip unchanged.
                            UITools.toastLong(activity, e.getMessage());
                        }

                        @Override
                        public void onNext(Response<Activity, String> response) {
                            // A null path adds nothing. The first photo switches from the button
                            // to the list and puts the placeholder in front, so the new type 0
                            // file entry follows it.
                            if(response.data() != null) {
                                File photoFile = new File(response.data());
                                if(photos.size() == 0) {
                                    button.setVisibility(GONE);
                                    list.setVisibility(VISIBLE);
                                    Photo placeholder = new Photo();
                                    placeholder.setPlaceholder(true);
                                    photos.add(placeholder);
                                }
                                Photo photo = new Photo();
                                photo.setType(0);
                                photo.setFile(photoFile);
                                photos.add(photo);
                                photosAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        });
    }

    @Override
    public void enableControls(boolean enabled) {
        // Disabling shows the overlay with the wheel; enabling hides both.
        loading.setVisibility(enabled ? GONE : VISIBLE);
        wheel.setVisibility(enabled ? GONE : VISIBLE);
    }

    @Override
    public void updateCounter(UploadProgressItem uploadProgressItem) {
        // Each progress report adds its current upload to the list that getContents returns, and
        // the counter shows done against total.
        imageUploads.add(uploadProgressItem.current);
        counter.setText(String.format(getContext().getString(R.string.photostream_counter),
                uploadProgressItem.done,
                uploadProgressItem.total));
    }

    @Override
    public void startUpload(PhotoStreamView.Callback callback) {
        // No photos, or a lone placeholder, means there is nothing left to send, so no upload
        // starts and the caller is told so at once.
        if(photos.size() == 0 || photos.size() == 1 && photos.get(0).isPlaceholder()) { imageUploads.clear(); callback.onCompleted(true); return; }
        this.callback = callback;
        uploadInProgress = true;
        imageUploads.clear();
        // The counter starts at zero out of the real photo count, with the placeholder left out: a
        // placeholder plus 3 photos gives 0 and 3.
        counter.setText(String.format(getContext().getString(R.string.photostream_counter),
                0,
                photos.size() - 1));
        // The whole list goes to the presenter, placeholder included.
        photoStreamPresenter.upload(photos);
    }

    @Override
    public void onCompleted() {
        // A finished upload clears the flag, shows the done text without the wheel, reports
        // success and hides the overlay after 3 seconds.
        uploadInProgress = false;
        counter.setText(R.string.photostream_files_uploaded);
        wheel.setVisibility(GONE);
        callback.onCompleted(true);
        new Handler().postDelayed(() -> {
            try {
                loading.setVisibility(GONE);
            } catch (Exception ignored) {

            }
        }, 3000);

    }
}
