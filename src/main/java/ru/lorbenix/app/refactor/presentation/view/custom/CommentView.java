/*
 * Renders one comment as the author's name and avatar, a formatted date, optional text and a
 * horizontal strip of attached photos. Tapping a photo opens a full-screen photo viewer.
 * onFinishInflate looks up the child views and builds the adapter once over the photos list.
 * setComment must be called after inflation. It refills that same list and notifies the adapter,
 * so the tap handler reads the photos of the comment bound last.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.tool.DateTools;
import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.presentation.adapter.PhotosAdapter;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PhotoViewerActivity;

public class CommentView extends LinearLayout {

    public CommentView(Context context) {
        super(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Comment comment;

    private TextView name;
    private TextView text;
    private TextView date;
    private ImageView avatar;
    private RecyclerView files;

    private List<Photo> photos = new ArrayList<>();
    private PhotosAdapter adapter;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        date = findViewById(R.id.item_comment_date);
        text = findViewById(R.id.item_comment_text);
        name = findViewById(R.id.item_comment_name);
        avatar = findViewById(R.id.item_comment_avatar);
        files = findViewById(R.id.item_comment_files);
        // The photos field is handed to the adapter here and never reassigned. setComment changes
        // its contents in place, and the tap handler below reads the same list.
        adapter = new PhotosAdapter(getContext(), photos, new PhotosAdapter.Callback() {
            @Override
            public void onPhotoSelected(Photo photo) {
                Intent intent = new Intent(getContext(), PhotoViewerActivity.class);
                // With one photo only its full URL goes out, as "url". With several, every full
                // URL goes out in list order plus the tapped photo's index. For example, tapping
                // the second of three sends a 3-element "urls" array and "position" 1.
                if (photos.size() == 1) {
                    intent.putExtra("url", photo.getFullUrl());
                } else {
                    String[] urls = new String[photos.size()];
                    for (int i = 0; i < photos.size(); i++) {
                        urls[i] = photos.get(i).getFullUrl();
                    }
                    intent.putExtra("urls", urls);
                    intent.putExtra("position", photos.indexOf(photo));
                }
                getContext().startActivity(intent);
            }

            @Override
            public void onPlaceholderClick() {

            }
        });
        files.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        files.setAdapter(adapter);
    }

    public void setComment(Comment comment) {
        this.comment = comment;
        // The contact branch runs only for a contact with no user. A comment that has both goes to
        // the user branch. A contact without a small picture gets the placeholder drawable
        // instead.
        if (comment.getContact() != null && comment.getUser() == null) {
            name.setText(comment.getContact().getFormattedName());
            if(comment.getContact().getSmallPicture() == null) {
                Picasso.with(getContext()).load(R.drawable.avatar_placeholder).fit().into(avatar);
            } else {
                Picasso.with(getContext()).load(comment.getContact().getSmallPicture()).fit().into(avatar);
            }
        } else {
            name.setText(comment.getUser().getFormattedName());
            Picasso.with(getContext()).load(comment.getUser().getUserPicture().getUrl100(false)).fit().into(avatar);
        }
        date.setText(DateTools.fineFormat(comment.getDateAdded()));
        // Null or empty text collapses the view with GONE, so it takes no space in the layout.
        if(comment.getText() != null && !comment.getText().isEmpty()) {
            text.setVisibility(VISIBLE);
            text.setText(comment.getText());
        } else {
            text.setVisibility(GONE);
        }

        // The list is cleared first, so binding another comment replaces the earlier photos
        // instead of appending to them.
        photos.clear();
        if(!comment.getParsedMediafiles().isEmpty()) {
            photos.addAll(comment.getParsedMediafiles());
        }
        adapter.notifyDataSetChanged();
    }
}
