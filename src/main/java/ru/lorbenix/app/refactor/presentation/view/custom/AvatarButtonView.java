/*
 * Layout that works as an avatar picker with two states. The empty state shows the add container;
 * the filled state shows the avatar image with edit and remove buttons. The set overloads load an
 * image from a File, a URL or a Uri and switch to the filled state, while clear switches back.
 * Child views are bound in onFinishInflate, so every other method needs the layout to be inflated
 * first. Taps are routed to an ActionCallback, and tapping remove clears the view before notifying
 * it.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

import ru.lorbenix.app.R;
import ru.lorbenix.app.deprecated.tool.StatusCallback;

public class AvatarButtonView extends RelativeLayout {

    private View addContainer;
    private ImageView topRow;
    private TextView bottomRow;
    private RoundedImageView avatar;
    private ImageButton edit;
    private ImageButton remove;

    /**
     * Starts as a callback that does nothing, so taps before setCallback are ignored instead of
     * hitting a null reference. For the same reason, setCallback needs a non-null callback, since
     * the click handlers call it without a check.
     */
    private ActionCallback callback = new ActionCallback() {
        @Override
        public void onEdit() {}

        @Override
        public void onRemove() {}

        @Override
        public void onAdd() {}
    };

    public AvatarButtonView(Context context) {
        super(context);
    }

    public AvatarButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AvatarButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCallback(ActionCallback callback){
        this.callback = callback;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        addContainer = findViewById(R.id.view_avatar_selector_add);
        topRow = findViewById(R.id.view_avatar_selector_top_row);
        bottomRow = findViewById(R.id.view_avatar_selector_bottom_row);
        avatar = findViewById(R.id.view_avatar_selector_image);
        edit = findViewById(R.id.view_avatar_edit);
        remove = findViewById(R.id.view_avatar_remove);

        // Clears the view before calling onRemove, so the callback already sees the empty state.
        remove.setOnClickListener(v -> {
            clear();
            callback.onRemove();
        });
        edit.setOnClickListener(v -> callback.onEdit());
        addContainer.setOnClickListener(v -> callback.onAdd());
    }

    public void setTopImage(@DrawableRes int res) {
        topRow.setImageResource(res);
    }

    public void setBottomText(String text) {
        bottomRow.setText(text);
    }

    public void setBottomText(@StringRes int res) {
        bottomRow.setText(res);
    }

    /**
     * A null file leaves the view unchanged. fit scales the image to the avatar's bounds, which
     * the URL overload does not do.
     */
    public void set(File file) {
        if (file != null) {
            Picasso
                    .with(getContext())
                    .load(file)
                    .fit()
                    .into(avatar);
            avatar.setVisibility(VISIBLE);
            addContainer.setVisibility(INVISIBLE);
            edit.setVisibility(VISIBLE);
            remove.setVisibility(VISIBLE);
            edit.setEnabled(true);
            remove.setEnabled(true);
        }
    }

    /**
     * Makes the same state switch as the File overload and ignores a null URL. Picasso loads
     * asynchronously, so the filled state appears before the image itself does.
     */
    public void set(String url) {
        if (url != null) {
            Picasso
                    .with(getContext())
                    .load(url)
                    .into(avatar);
            avatar.setVisibility(VISIBLE);
            addContainer.setVisibility(INVISIBLE);
            edit.setVisibility(VISIBLE);
            remove.setVisibility(VISIBLE);
            edit.setEnabled(true);
            remove.setEnabled(true);
        }
    }

    /**
     * Returns whatever the avatar currently holds. clear only hides the avatar, so this can still
     * return the previous image after a clear.
     */
    public Drawable getDrawable() {
        return avatar.getDrawable();
    }

    /**
     * Unlike the other overloads, this sets the image at once and then checks it. If the Uri
     * yields no drawable, the view is cleared and onFailure receives null. Otherwise the filled
     * state is shown and onSuccess receives the loaded drawable.
     */
    public void set(Uri uri, StatusCallback<Drawable> callback) {
        avatar.setImageURI(uri);
        if (avatar.getDrawable() == null) {
            clear();
            callback.onFailure(null);
        } else {
            avatar.setVisibility(VISIBLE);
            addContainer.setVisibility(INVISIBLE);
            edit.setVisibility(VISIBLE);
            remove.setVisibility(VISIBLE);
            edit.setEnabled(true);
            remove.setEnabled(true);
            callback.onSuccess(avatar.getDrawable());
        }
    }

    /**
     * Hides and disables edit and remove, then shows the add container again. The avatar's
     * drawable is kept, only made invisible.
     */
    public void clear() {
        avatar.setVisibility(INVISIBLE);
        addContainer.setVisibility(VISIBLE);
        edit.setVisibility(INVISIBLE);
        remove.setVisibility(INVISIBLE);
        edit.setEnabled(false);
        remove.setEnabled(false);
    }

    /**
     * Tap events: onAdd comes from the add container in the empty state, and onEdit and onRemove
     * come from the buttons of the filled state.
     */
    public interface ActionCallback {

        void onAdd();

        void onEdit();

        void onRemove();
    }
}
