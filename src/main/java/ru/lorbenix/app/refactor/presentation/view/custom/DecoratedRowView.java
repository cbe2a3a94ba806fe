/*
 * A settings-style row set up from XML attributes: a title, an optional left icon, and either a
 * disclosure arrow (whole row clickable) or a switch. It can also show a counter and an underline.
 * Constructors that receive attributes copy the styleable values into fields through init.
 * onFinishInflate then inflates the row layout into this view and applies those fields, so they
 * take effect only if set before inflation finishes. Row taps go to RowClickCallback and switch
 * changes go to SwitchCallback, each only when one has been set.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.lorbenix.app.R;

public class DecoratedRowView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public interface RowClickCallback {
        void onClick(DecoratedRowView view);
    }

    public interface SwitchCallback {
        void onCheckedChange(DecoratedRowView view, boolean checked);
    }

    /**
     * These match the values of the rowType attribute. The single-argument constructor never calls
     * init, so type stays 0 and the row behaves as TYPE_REF with no title or icon.
     */
    public static final int TYPE_REF = 0;
    public static final int TYPE_SWITCH = 1;

    private int type;
    private String titleText;

    private TextView title;
    private SwitchCompat switchCompat;
    private ImageView iconLeft;
    private ImageView arrow;
    private View underline;
    Drawable leftIconDrawable;

    private TextView counter;

    private int count;

    public DecoratedRowView(Context context) {
        super(context);
    }

    public DecoratedRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DecoratedRowView);
        init(a);
    }

    public DecoratedRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DecoratedRowView, defStyleAttr, 0);
        init(a);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DecoratedRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DecoratedRowView, defStyleAttr, defStyleRes);
        init(a);
    }

    /**
     * Each attribute is read only when present, so the others keep the defaults of their fields.
     * The TypedArray is recycled at the end and must not be touched after that.
     */
    private void init(TypedArray a) {
        if(a.hasValue(R.styleable.DecoratedRowView_rowType)) {
            type = a.getInt(R.styleable.DecoratedRowView_rowType, TYPE_REF);
        }
        if(a.hasValue(R.styleable.DecoratedRowView_rowTitle)) {
            titleText = a.getString(R.styleable.DecoratedRowView_rowTitle);
        }
        if(a.hasValue(R.styleable.DecoratedRowView_rowLeftIcon)) {
            leftIconDrawable = a.getDrawable(R.styleable.DecoratedRowView_rowLeftIcon);
        }
        if(a.hasValue(R.styleable.DecoratedRowView_rowDarkMode)) {
            darkMode = a.getBoolean(R.styleable.DecoratedRowView_rowDarkMode, false);
        }
        if(a.hasValue(R.styleable.DecoratedRowView_rowCentered)) {
            centered = a.getBoolean(R.styleable.DecoratedRowView_rowCentered, false);
        }
        if(a.hasValue(R.styleable.DecoratedRowView_rowWithUnderline)) {
            withUnderline = a.getBoolean(R.styleable.DecoratedRowView_rowWithUnderline, true);
        }
        if(a.hasValue(R.styleable.DecoratedRowView_rowArrowShown)) {
            arrowShown = a.getBoolean(R.styleable.DecoratedRowView_rowArrowShown, true);
        }
        if(a.hasValue(R.styleable.DecoratedRowView_rowShowEmptyCounter)) {
            showEmptyCounter = a.getBoolean(R.styleable.DecoratedRowView_rowShowEmptyCounter, false);
        }
        if(a.hasValue(R.styleable.DecoratedRowView_rowOrangeCounter)) {
            orangeCounter = a.getBoolean(R.styleable.DecoratedRowView_rowOrangeCounter, false);
        }
        if(a.hasValue(R.styleable.DecoratedRowView_rowAlwaysWhiteText)) {
            alwaysWhiteText = a.getBoolean(R.styleable.DecoratedRowView_rowAlwaysWhiteText, false);
        }
        a.recycle();
    }

    /**
     * Field initializers run after super() but before the constructor calls init, so values read
     * from XML are not overwritten by these defaults.
     */
    private boolean darkMode = false;
    private boolean centered = false;
    private boolean withUnderline = true;
    private boolean arrowShown = true;
    private boolean showEmptyCounter;
    private boolean orangeCounter;
    private boolean alwaysWhiteText;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The row layout is added as children of this view, so every lookup below depends on this
        // inflate having run first.
        inflate(getContext(), R.layout.view_create_event_details_row, this);
        title = findViewById(R.id.view_create_event_row_title);
        switchCompat = findViewById(R.id.view_create_event_row_switch);
        iconLeft = findViewById(R.id.view_create_event_row_left_icon);
        arrow = findViewById(R.id.view_create_event_row_arrow);
        if(!arrowShown) {
            arrow.setVisibility(INVISIBLE);
        }
        underline = findViewById(R.id.view_create_event_row_underline);
        counter = findViewById(R.id.view_create_event_row_counter);
        // The default branch covers TYPE_REF and any unknown type value: it hides the switch and
        // makes the whole row clickable. TYPE_SWITCH hides the arrow and listens only to the
        // switch, so tapping the row itself sends no click callback.
        switch (type) {
            default: {
                switchCompat.setVisibility(GONE);
                setOnClickListener(this);
                break;
            }
            case TYPE_SWITCH: {
                arrow.setVisibility(INVISIBLE);
                switchCompat.setOnCheckedChangeListener(this);
                break;
            }
        }

        title.setText(titleText);
        iconLeft.setImageDrawable(leftIconDrawable);

        // Dark mode changes three things: a dark selector on the inner container, another arrow
        // drawable, and a white title.
        if(darkMode) {
            LinearLayout cont = findViewById(R.id.view_create_event_row_inner_container);
            cont.setBackgroundResource(R.drawable.joy_simple_selector_dark);
            arrow.setImageResource(R.drawable.joy_ic_arrow);
            title.setTextColor(Color.WHITE);
        }
        if(orangeCounter) {
        }
        if(centered) {
            title.setGravity(Gravity.CENTER);
        }
        if(!withUnderline) {
            underline.setVisibility(GONE);
        }
    }

    private RowClickCallback clickCallback;

    public void setClickCallback(RowClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    private SwitchCallback switchCallback;

    public void setSwitchCallback(SwitchCallback switchCallback) {
        this.switchCallback = switchCallback;
    }

    /**
     * This needs the view to be inflated, because title is null before that. Unless
     * alwaysWhiteText is set, the title turns magenta. Marking the title selected lets it scroll
     * if its layout uses marquee ellipsizing.
     */
    public void setText(String text) {
        this.titleText = text;
        title.setText(this.titleText);
        if (!alwaysWhiteText) {
            title.setTextColor(getContext().getResources().getColor(R.color.colorMag));
        }
        title.setSelected(true);
    }

    /**
     * Switch rows ignore counts. Otherwise the number is always written, but a 0 is hidden unless
     * showEmptyCounter is set. For example, 0 gives GONE and 3 shows "3".
     */
    public void setCount(int count) {
        if (type != TYPE_SWITCH) {
            this.count = count;
            counter.setText(String.valueOf(count));
            counter.setVisibility(count == 0 && !showEmptyCounter ? GONE : VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(clickCallback != null) {
            clickCallback.onClick(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (switchCallback != null) {
            switchCallback.onCheckedChange(this, isChecked);
        }
    }
}
