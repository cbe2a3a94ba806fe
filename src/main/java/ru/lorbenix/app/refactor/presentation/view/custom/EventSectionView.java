/*
 * Section header that switches between an expanded and a collapsed look by changing its background
 * colour and arrow icon. onFinishInflate binds the arrow and title and reads both colours, so
 * setExpanded and setTitle rely on it having run.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.lorbenix.app.R;

public class EventSectionView extends LinearLayout {

    private ImageView arrow;
    private TextView title;

    /**
     * Only written by setExpanded; the colours and icon are not applied until that method is first
     * called.
     */
    private boolean expanded = false;

    private int colorExpanded;
    private int colorNotExpanded;

    public EventSectionView(Context context) {
        super(context);
    }

    public EventSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EventSectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        arrow = findViewById(R.id.item_event_section_arrow);
        title = findViewById(R.id.item_event_section_title);

        colorExpanded = getContext().getResources().getColor(R.color.colorGrayEventSectionExpanded);
        colorNotExpanded = getContext().getResources().getColor(R.color.colorGrayEventSection);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setBackgroundColor(expanded ? colorExpanded : colorNotExpanded);
        // Expanded shows the down arrow and collapsed shows the up arrow.
        arrow.setImageResource(expanded ? R.drawable.joy_ic_arrow_down_dark : R.drawable.joy_ic_arrow_up_dark);
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setTitle(int res) {
        title.setText(res);
    }
}
