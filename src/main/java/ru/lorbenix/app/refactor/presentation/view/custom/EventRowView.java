/*
 * Row view that binds one Event: an underlined name, the address, a formatted date, a thumbnail
 * loaded with Picasso and a chat-notification badge. Selection is stored both on the row and on
 * the event, and a selected row shows its delete icon. Child views are looked up in
 * onFinishInflate, so setEvent and setSelected need the row to have been inflated from a layout
 * first.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.tool.DateTools;
import ru.lorbenix.app.refactor.data.entity.Event;

public class EventRowView extends LinearLayout {

    private Event event;
    private ImageView image;
    private ImageView delete;
    private TextView address;
    private TextView date;
    private TextView title;
    private boolean selected;
    private TextView counter;

    public EventRowView(Context context) {
        super(context);
    }

    public EventRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EventRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        title = findViewById(R.id.item_event_title);
        address = findViewById(R.id.item_event_address);
        date = findViewById(R.id.item_event_date);
        image = findViewById(R.id.item_event_image);
        delete = findViewById(R.id.item_event_delete);
        counter = findViewById(R.id.item_event_counter);
    }

    public void setEvent(Event event) {
        this.event = event;

        // The badge text is set even when it is hidden: with three notifications it is visible and
        // shows "3", and with none it is INVISIBLE but still keeps its space.
        counter.setVisibility(event.getChatNotifications().isEmpty() ? INVISIBLE : VISIBLE);
        counter.setText(String.valueOf(event.getChatNotifications().size()));

        // Hidden first so that a row reused for another event starts without the icon; setSelected
        // below shows it again only for a selected non-guest event.
        delete.setVisibility(View.GONE);

        setSelected(event.isSelected());

        SpannableString content = new SpannableString(event.getName());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        title.setText(content);

        address.setText(event.getAddress());
        date.setText(DateTools.fineFormat(event.getDate()));

        // Any exception while building the request, for instance from a null picture, makes the
        // row fall back to the placeholder image.
        try {
            Picasso.with(getContext())
                    .load(event.getPicture().getUrl100(false))
                    .fit()
                    .placeholder(R.drawable.joy_universal_placeholder)
                    .into(image);
        } catch (Exception e) {
            image.setImageResource(R.drawable.joy_universal_placeholder);
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Guest events ignore the call: neither the event nor the stored flag changes, so
        // isSelected keeps returning the last value stored.
        if(!event.isGuestEvent()) {
            event.setSelected(selected);
            this.selected = selected;
            delete.setVisibility(selected ? VISIBLE : GONE);
        }
    }

    public Event getEvent() {
        return event;
    }
}
