/*
 * Collapsible single-choice picker: a header shows a title and the current choice, and tapping it
 * shows or hides a list of items built by a PresetAdapter. Styled attributes read at construction
 * supply the title, the initial text and an optional item array, and onFinishInflate inflates the
 * layout, binds the views and applies them. The titles array passed to setContent is used both by
 * the adapter and by the item click handler, which reports the tapped position and title to the
 * callback, shows that title and collapses the list. setContent needs onFinishInflate to have run,
 * because it uses the list and text views.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ArrayRes;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.adapter.PresetAdapter;

public class DropdownView extends FrameLayout implements View.OnClickListener {

    public interface Callback {
        void onSelect(int position, CharSequence title);
    }

    /**
     * Flipped by onClick; it starts false, so the first header tap makes the list VISIBLE.
     */
    private boolean expanded;

    private Callback callback;

    private View header;
    private TextView title;
    private TextView selected;
    private ImageView arrow;

    /**
     * Items from the last setContent call; the click handler indexes this array by list position.
     */
    private CharSequence[] titles;

    private ListView list;
    private PresetAdapter adapter;

    private String defaultValue;
    private String defaultTitle;

    private CharSequence[] defaultValues;

    /**
     * Skips init, so the title, initial value and item array all stay null.
     */
    public DropdownView(Context context) {
        super(context);
    }

    public DropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context.obtainStyledAttributes(attrs, R.styleable.DropdownView));
    }

    public DropdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context.obtainStyledAttributes(attrs, R.styleable.DropdownView, defStyleAttr, 0));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DropdownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context.obtainStyledAttributes(attrs, R.styleable.DropdownView, defStyleAttr, defStyleRes));
    }

    /**
     * The title, the initial selected text and the item array come from the attributes. An
     * attribute that is absent leaves its field null.
     */
    private void init(TypedArray a) {
        if (a.hasValue(R.styleable.DropdownView_dropdownValue)) {
            defaultValue = a.getString(R.styleable.DropdownView_dropdownValue);
        }
        if (a.hasValue(R.styleable.DropdownView_dropdownTitle)) {
            defaultTitle = a.getString(R.styleable.DropdownView_dropdownTitle);
        }
        if (a.hasValue(R.styleable.DropdownView_dropdownItems)) {
            defaultValues = a.getTextArray(R.styleable.DropdownView_dropdownItems);
        }
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.view_dropdown_dark, this);

        title = findViewById(R.id.view_dropdown_title);
        selected = findViewById(R.id.view_dropdown_selected);
        arrow = findViewById(R.id.view_dropdown_arrow);
        list = findViewById(R.id.view_dropdown_list);

        title.setText(defaultTitle);
        selected.setText(defaultValue);

        // A tap has an effect only when a callback is set; without one the choice is not shown and
        // the list stays open.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if(callback != null) {
                // Example: with titles {"A", "B", "C"}, tapping the third row reports (2, "C"),
                // shows "C" and, through onClick, flips expanded back to false.
                callback.onSelect(position, titles[position]);
                selected.setText(titles[position]);
                onClick(this);
            }
        });

        header = findViewById(R.id.view_dropdown_header);
        header.setOnClickListener(this);

        // This runs after the initial text was set, so an items attribute replaces the
        // dropdownValue text with its first item.
        if(defaultValues != null) {
            setContent(null, defaultValues);
        }
    }

    public void setContent(int[] icons, CharSequence[] titles) {
        this.titles = titles;

        adapter = new PresetAdapter(getContext(), icons, titles);

        list.setAdapter(adapter);

        // An empty array leaves the previously selected text in place.
        if(titles.length > 0) {
            selected.setText(titles[0]);
        }
    }

    public void setContent(int[] icons, @ArrayRes int titles) {
        setContent(icons, getContext().getResources().getStringArray(titles));
    }

    public void setCallback(Callback listener) {
        this.callback = listener;
    }

    @Override
    public void onClick(View view) {
        // Each header tap flips the state; GONE rather than INVISIBLE means a collapsed list takes
        // no layout space.
        expanded = !expanded;
        list.setVisibility(expanded ? VISIBLE : GONE);
        arrow.setImageResource(expanded ? R.drawable.joy_ic_arrow_up : R.drawable.joy_ic_arrow_down);
    }
}
