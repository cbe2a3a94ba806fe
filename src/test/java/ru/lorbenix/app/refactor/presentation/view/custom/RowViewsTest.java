package ru.lorbenix.app.refactor.presentation.view.custom;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/**
 * DecoratedRowView and DropdownView built from XML attributes, as the screens' layouts give them,
 * and ContactRowView from its row layout, then tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class RowViewsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private DecoratedRowView row(String type) {
        DecoratedRowView row = new DecoratedRowView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rowType, type)
                .addAttribute(R.attr.rowTitle, "Подарки")
                .build());
        row.onFinishInflate();
        activity.setContentView(row);
        return row;
    }

    private DropdownView dropdown() {
        DropdownView dropdown = new DropdownView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dropdownTitle, "Сортировка")
                .addAttribute(R.attr.dropdownItems, "@array/array_product_sort")
                .build());
        dropdown.onFinishInflate();
        activity.setContentView(dropdown);
        return dropdown;
    }

    @Test
    public void counterRowHidesZeroShowsCountAndReportsTaps() {
        DecoratedRowView row = row("ref");
        TextView counter = row.findViewById(R.id.view_create_event_row_counter);
        assertEquals("Подарки", ((TextView) row.findViewById(R.id.view_create_event_row_title)).getText().toString());

        row.setCount(0);
        assertEquals(View.GONE, counter.getVisibility());
        row.setCount(3);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("3", counter.getText().toString());

        DecoratedRowView[] tapped = new DecoratedRowView[1];
        row.setClickCallback(view -> tapped[0] = view);
        row.performClick();
        assertSame(row, tapped[0]);
    }

    @Test
    public void switchRowReportsItsSwitchOnlyAndKeepsNoCounter() {
        DecoratedRowView row = row("toggle");
        Boolean[] checked = new Boolean[1];
        row.setSwitchCallback((view, isChecked) -> checked[0] = isChecked);

        row.setCount(4);
        assertEquals(View.GONE, row.findViewById(R.id.view_create_event_row_counter).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.view_create_event_row_arrow).getVisibility());
        assertFalse(row.performClick());

        row.findViewById(R.id.view_create_event_row_switch).performClick();
        assertEquals(Boolean.TRUE, checked[0]);
    }

    @Test
    public void contactRowIgnoresIconTapsOfAContactWithoutPhoneOrMailBeforeACallbackIsSet() {
        ContactRowView row = (ContactRowView) LayoutInflater.from(activity).inflate(R.layout.item_contact, null);
        row.setContact(new Contact());
        row.findViewById(R.id.friends_row_phone_notification).performClick();
        row.findViewById(R.id.friends_row_email_notification).performClick();
    }

    @Test
    public void dropdownPickShowsTheChoiceAndCollapses() {
        DropdownView dropdown = dropdown();
        String[] sorts = activity.getResources().getStringArray(R.array.array_product_sort);
        TextView selected = dropdown.findViewById(R.id.view_dropdown_selected);
        ListView list = dropdown.findViewById(R.id.view_dropdown_list);
        assertEquals(sorts[0], selected.getText().toString());

        dropdown.findViewById(R.id.view_dropdown_header).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        int[] picked = {-1};
        dropdown.setCallback((position, title) -> picked[0] = position);
        list.performItemClick(null, 2, 2);

        assertEquals(2, picked[0]);
        assertEquals(sorts[2], selected.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void dropdownWithoutCallbackKeepsItsChoiceAndStaysOpen() {
        DropdownView dropdown = dropdown();
        ListView list = dropdown.findViewById(R.id.view_dropdown_list);
        dropdown.findViewById(R.id.view_dropdown_header).performClick();
        list.performItemClick(null, 1, 1);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(activity.getResources().getStringArray(R.array.array_product_sort)[0],
                ((TextView) dropdown.findViewById(R.id.view_dropdown_selected)).getText().toString());
    }
}
