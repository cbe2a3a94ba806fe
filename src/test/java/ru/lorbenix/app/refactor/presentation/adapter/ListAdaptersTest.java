/*
 * Puts ContactsAdapter and InviteStyleAdapter into a RecyclerView inside a Robolectric activity
 * and checks letter headers, name filtering, status colours and delivery of taps. Filtering
 * finishes asynchronously, so each test calls filter and then waits with await, which polls the
 * item count while idling the main looper. show replaces the activity's content with a new list
 * each time it is called.
 */
package ru.lorbenix.app.refactor.presentation.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.InviteStyle;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.presentation.view.custom.ContactRowView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contact and invitation-style lists in a RecyclerView, filtered as their screens filter them.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own set-up activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Attaches the adapter to a new RecyclerView and makes it the activity's content, so it can be
     * measured and laid out later.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager manager) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        activity.setContentView(list);
        return list;
    }

    /** Filtering runs on the filter's own thread and publishes on the main one. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 250 rounds of 20 ms, about five seconds, without failing; the assertion
        // after each await reports a timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Contacts carry only an id and names; every other field keeps the Contact defaults.
     */
    private static Contact contact(int id, String first, String last) {
        Contact contact = new Contact();
        contact.setId(id);
        contact.setFirstName(first);
        contact.setLastName(last);
        return contact;
    }

    /**
     * A callback that ignores selections and updates, for tests that never tap a contact row.
     */
    private static ContactRowView.Callback ignore() {
        return new ContactRowView.Callback() {
            @Override
            public void onSelect(Contact contact) {
            }

            @Override
            public void onContactUpdated(Contact contact) {
            }
        };
    }

    @Test
    public void contactsFilterByNameAndShareAHeaderPerFirstLetter() throws Exception {
        Contacts contacts = new Contacts(new ArrayList<>(Arrays.asList(
                contact(1, "Анна", "Орлова"), contact(2, "Алексей", "Смирнов"), contact(3, "Борис", "Петров"))));
        // Sorting puts contacts 1 and 2, whose first names share a first letter, before contact 3,
        // which the header checks rely on.
        contacts.sort();
        ContactsAdapter adapter = new ContactsAdapter(contacts, ignore());
        RecyclerView list = show(adapter, new LinearLayoutManager(activity));

        // Rows 0 and 1 share a header id because their first names start with the same letter; row
        // 2 starts a new header.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertNotEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        // The header holder is created and bound directly by position, with no layout pass, and
        // shows the first letter of row 2's first name.
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(header, 2);
        assertEquals("Б", ((TextView) header.itemView).getText().toString());

        // An upper-case part of contact 3's last name must match, so the filter ignores case and
        // also looks at last names.
        adapter.getFilter().filter("ПЕТ");
        await(() -> adapter.getItemCount() == 1);
        assertEquals(1, adapter.getItemCount());
        // getFilteredItem indexes into the filtered result, not the full list.
        assertEquals("Борис Петров", adapter.getFilteredItem(0).getFormattedName());
    }

    @Test
    public void guestStatusesGetTheirOwnColours() {
        Contact coming = contact(1, "Анна", null);
        // Statuses are string resource ids, and the adapter colours them once
        // setProcessStatuses(true) has been called.
        coming.setArrivingStatus(R.string.string_contact_status_arriving);
        Contact notComing = contact(2, "Борис", null);
        notComing.setArrivingStatus(R.string.string_contact_status_not_arriving);
        Contact notSure = contact(3, "Вера", null);
        notSure.setArrivingStatus(R.string.string_contact_status_not_sure);
        ContactsAdapter adapter = new ContactsAdapter(
                new Contacts(new ArrayList<>(Arrays.asList(coming, notComing, notSure))), ignore());
        adapter.setProcessStatuses(true);
        RecyclerView list = show(adapter, new LinearLayoutManager(activity));

        // Arriving is expected in green, not arriving in magenta and not sure in light grey.
        assertEquals(ContextCompat.getColor(activity, R.color.colorGreen), statusColour(adapter, list, 0, "придёт"));
        assertEquals(ContextCompat.getColor(activity, R.color.colorMag), statusColour(adapter, list, 1, "не придёт"));
        assertEquals(Color.LTGRAY, statusColour(adapter, list, 2, "не уверен"));
    }

    /** The colour over the row title's trailing status text, which must be exactly that text. */
    private static int statusColour(ContactsAdapter adapter, RecyclerView list, int position, String status) {
        // The holder is created and bound directly, so no layout pass is needed.
        ContactsAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        // With statuses processed the title is expected to be a Spanned; the cast fails otherwise.
        Spanned title = (Spanned) ((TextView) holder.itemView.findViewById(R.id.friends_row_name)).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        // Exactly one colour span is expected, running from the start of the status text to the
        // end of the title.
        assertEquals(1, spans.length);
        assertEquals(status, title.subSequence(title.getSpanStart(spans[0]), title.length()).toString());
        return spans[0].getForegroundColor();
    }

    @Test
    public void stylesFilterByTypeAndTapsGiveTheShownStyle() throws Exception {
        List<InviteStyle> styles = new ArrayList<>();
        // Names begin with a type word, so filtering by "party" keeps only the second style.
        for (String name : new String[]{"birthday_1", "party_1", "birthday_2"}) {
            InviteStyle style = new InviteStyle();
            style.setName(name);
            styles.add(style);
        }
        InviteStyle[] chosen = new InviteStyle[1];
        // The lambda stores whichever style a tap reports.
        InviteStyleAdapter adapter = new InviteStyleAdapter(activity, styles, style -> chosen[0] = style);
        RecyclerView list = show(adapter, new GridLayoutManager(activity, 3));

        adapter.getFilter().filter("party");
        await(() -> adapter.getItemCount() == 1);
        assertEquals(1, adapter.getItemCount());
        // Measuring and laying out the list with real bounds makes it create child views, so the
        // first shown row can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 300, 600);
        list.getChildAt(0).performClick();
        // Child 0 now shows the party style, so the tap must report the original styles.get(1)
        // instance rather than the item at position 0 of the full list.
        assertSame(styles.get(1), chosen[0]);

        // A null query brings back all three styles.
        adapter.getFilter().filter(null);
        await(() -> adapter.getItemCount() == 3);
        assertEquals(3, adapter.getItemCount());
    }
}
