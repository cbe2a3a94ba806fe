/*
 * Image view that keeps the invitation style it shows and loads that style's URL with Picasso. The
 * image is scaled to fit and center-cropped, with a placeholder shown until it arrives.
 * getInviteStyle returns the last style set, or null before any.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.InviteStyle;

/**
 * Cover of one invitation style in the style grid; keeps the style it shows.
 */
public class StyleCoverView extends AppCompatImageView {

    private InviteStyle inviteStyle;

    public StyleCoverView(Context context) {
        super(context);
    }

    public StyleCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyleCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInviteStyle(InviteStyle inviteStyle) {
        // The style is stored before the load starts, so getInviteStyle matches it even while the
        // image is still loading. A null style throws at getUrl.
        this.inviteStyle = inviteStyle;
        Picasso.with(getContext())
                .load(inviteStyle.getUrl())
                .placeholder(R.drawable.joy_universal_placeholder)
                .fit()
                .centerCrop()
                .into(this);
    }

    public InviteStyle getInviteStyle() {
        return inviteStyle;
    }
}
