/*
 * Row for one social network that shows an icon, a title and one of three states: an enter label,
 * a progress bar or a count. The constructors that take attributes read the network code, icon and
 * title from XML into fields. onFinishInflate then inflates view_social_row into this view,
 * applies the icon and title, and starts in NOT_LOGGED_IN. setStatus shows the view that matches
 * each state, and setCount switches to SYNCED and writes the number. setSocialNetwork only stores
 * the code and changes nothing on screen.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.lorbenix.app.R;

public class SocialRowView extends LinearLayout {

    /**
     * Each state makes exactly one of the progress bar, the counter and the enter label visible.
     */
    public enum Status {
        NOT_LOGGED_IN, SYNCING, SYNCED
    }

    private TextView title;
    private TextView counter;
    private ImageView icon;
    private TextView enterLabel;
    private ProgressBar progressBar;

    /**
     * Stored by setCount; the text on screen is set from the argument, not read back from this
     * field.
     */
    private int count;

    private int socialNetwork;
    private Drawable iconDrawable;
    private String titleText;
    private Status status;

    private boolean synced = false;

    /**
     * No attributes are read here, so the network code stays 0 and the icon and title stay null
     * unless they are set later.
     */
    public SocialRowView(Context context) {
        super(context);
    }

    public SocialRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is handed to init, which reads it and recycles it; it must not be used
        // after that.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SocialRowView);
        init(a);
    }

    public SocialRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SocialRowView, defStyleAttr, 0);
        init(a);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SocialRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SocialRowView, defStyleAttr, defStyleRes);
        init(a);
    }

    /**
     * An attribute that is absent leaves its field unchanged, so calling init from any constructor
     * is enough.
     */
    private void init(TypedArray a) {
        // An attribute that is not set keeps the field's default, 0 or null.
        if (a.hasValue(R.styleable.SocialRowView_socialNetwork)) {
            socialNetwork = a.getInt(R.styleable.SocialRowView_socialNetwork, 0);
        }

        if (a.hasValue(R.styleable.SocialRowView_socialIcon)) {
            iconDrawable = a.getDrawable(R.styleable.SocialRowView_socialIcon);
        }

        if (a.hasValue(R.styleable.SocialRowView_socialTitle)) {
            titleText = a.getString(R.styleable.SocialRowView_socialTitle);
        }
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The attributes were already read in the constructor, so the icon and title can be
        // applied as soon as the inflated children are found.
        inflate(getContext(), R.layout.view_social_row, this);

        title = findViewById(R.id.view_social_row_title);
        counter = findViewById(R.id.view_social_row_counter);
        icon = findViewById(R.id.view_social_row_icon);
        enterLabel = findViewById(R.id.view_social_row_not_synced);
        progressBar = findViewById(R.id.view_social_row_progress);

        icon.setImageDrawable(iconDrawable);
        title.setText(titleText);

        // Every row starts with the enter label shown and the counter and progress hidden, until
        // another status is set.
        setStatus(Status.NOT_LOGGED_IN);
    }

    public int getSocialNetwork() {
        return this.socialNetwork;
    }

    /**
     * Only stores the code; the icon shown still comes from the socialIcon attribute.
     */
    public void setSocialNetwork(int socialNetwork) {
        this.socialNetwork = socialNetwork;
    }

    /**
     * For example, setCount(7) sets SYNCED, which hides the progress and the label, and then shows
     * "7".
     */
    public void setCount(int count) {
        this.count = count;
        setStatus(Status.SYNCED);
        counter.setText(String.valueOf(count));
    }

    /**
     * A null status throws NullPointerException at the switch, and the views must already be
     * inflated.
     */
    public void setStatus(Status status) {
        this.status = status;
        switch (status) {
            case NOT_LOGGED_IN: {
                progressBar.setVisibility(View.GONE);
                counter.setVisibility(View.GONE);
                enterLabel.setVisibility(View.VISIBLE);
                break;
            }
            case SYNCING: {
                progressBar.setVisibility(View.VISIBLE);
                counter.setVisibility(View.GONE);
                enterLabel.setVisibility(View.GONE);
                break;
            }
            case SYNCED: {
                progressBar.setVisibility(View.GONE);
                counter.setVisibility(View.VISIBLE);
                enterLabel.setVisibility(View.GONE);
                break;
            }
        }
    }

    public Status getStatus() {
        return status;
    }
}
