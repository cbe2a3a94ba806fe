/*
 * Drives the app's history list, event screen, guest vote, public chat and private messages under
 * Robolectric, while the server data is created directly through api() rather than through the
 * screens. Each test first calls organizer(), which registers two accounts, signs the organizer in
 * and stores the main activity and two contacts in instance fields for later steps. Events,
 * comments and photo uploads then come from the event, comment and upload helpers. After that the
 * test clicks views, starts each requested activity itself from the recorded intent, and runs the
 * main looper through idle() or idleUntil(). The reading helpers walk the view tree and turn rows,
 * sections and texts into strings that the assertions compare.
 */
package ru.lorbenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.maps.model.LatLng;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.lorbenix.app.JobTestSupport;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.data.entity.container.EventGroup;
import ru.lorbenix.app.refactor.data.entity.container.Products;
import ru.lorbenix.app.refactor.execution.network.request.base.RequestParams;
import ru.lorbenix.app.refactor.presentation.adapter.EventsAdapter;
import ru.lorbenix.app.refactor.presentation.view.custom.EventRowView;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddMessageActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EventInfoActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MapActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PhotoViewerActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PresentsStatsActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.SimpleContactListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventChat;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventChatPrivate;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 19-24: the history, an event's screen (details, chat, private messages), the guest's vote.
 * Events are made through the app's Api as the organizer Ольга; Борис has an account and is
 * invited by e-mail, Вера is only a contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class EventJobsTest extends JobTestSupport {

    /**
     * One day in milliseconds is 24 × 3600 × 1000 = 86,400,000. Event offsets are multiples of it,
     * so -10 * DAY dates an event ten days back from now.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * event() repeats this text twelve times to build a description. At 30 characters per copy
     * that adds 360 characters, which is more than the 300 the event screen is checked to show.
     */
    private static final String LONG = "музыка, танцы и торт до утра; ";

    /**
     * Set by organizer() to the organizer's signed-in main screen; tests that work as the
     * organizer open the history from it.
     */
    private MainActivity main;
    /**
     * Contact made by organizer() for the second registered account; tests invite it through
     * event() and compare its id with the private-message extra.
     */
    private Contact boris;
    /**
     * Contact made by organizer() with no account behind it; it only appears as a second guest.
     */
    private Contact vera;

    /**
     * Covers the history's two tabs, the name filter, a refresh that picks up an event added on
     * the server, and the multi-select delete with its confirmation.
     */
    @Test
    public void historyGroupsFiltersRefreshesAndDeletesChosenEvents() throws Exception {
        organizer();
        // The offsets are +5 days (upcoming) and −10 and −60 days (past). The first tab is
        // expected to list only the −10 day event among past ones, and the second tab adds the −60
        // day one.
        event("Вечеринка", 5 * DAY, false, boris, vera);
        event("Субботник", -10 * DAY, false, boris);
        event("Поход", -60 * DAY, false);
        View h = openHistory(main);
        // The expected string follows the sections() format: each group becomes "title: name,
        // name", and the list's toString wraps them in brackets.
        assertEquals("[Мои события: Вечеринка, Мои прошедшие события: Субботник]", sections(h));
        ((TabLayout) h.findViewById(R.id.fragment_history_tabs)).getTabAt(1).select();
        assertEquals("[Мои события: Вечеринка, Мои прошедшие события: Субботник, Поход]", sections(h));
        ((EditText) h.findViewById(R.id.fragment_history_filter)).setText("ПОХ");
        h.findViewById(R.id.fragment_history_filter_apply).performClick();
        assertEquals("[Мои прошедшие события: Поход]", sections(h));
        assertNotNull("the match is shown at once", row(h, "Поход"));

        // Created on the server after the list has loaded, so it can only appear once pull() fires
        // the refresh listener.
        event("Пикник", 2 * DAY, false);
        pull(h, R.id.fragment_history_list_swipe);
        idleUntil("the new event", () -> sections(h).contains("Пикник"));
        assertEquals("[Мои события: Вечеринка, Пикник, Мои прошедшие события: Субботник]", sections(h));

        // The test reads the fab taps like this: the first enters selection mode, the second
        // leaves it with nothing chosen and must show no dialog, the third enters again for the
        // two rows chosen next, and the fourth asks for confirmation.
        View fab = h.findViewById(R.id.fragment_history_fab);
        fab.performClick();
        fab.performClick();
        assertNull("nothing chosen, nothing asked", ShadowDialog.getLatestDialog());
        fab.performClick();
        row(h, "Вечеринка").performClick();
        row(h, "Субботник").performClick();
        fab.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog text carries the number of chosen rows, here two.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Удалить 2 события?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("the deletion", () -> row(h, "Вечеринка") == null);
        assertEquals("[Мои события: Пикник]", sections(h));
        // Four events existed (Вечеринка, Субботник, Поход, Пикник) and two were deleted, so the
        // server must report two left.
        assertEquals(2, api().getEvents(new RequestParams()).execute().body().getItems().size());
    }

    /**
     * Two ways a deletion must leave the list unchanged. Cancelling the dialog also clears the
     * row's selected flag. A server refusal for an event already removed elsewhere must leave the
     * fab enabled and visible.
     */
    @Test
    public void declinedOrRefusedDeletionKeepsTheEvents() throws Exception {
        organizer();
        // Kept so that its id can be deleted behind the screen's back and then found in the
        // refusal text.
        Event gone = event("Вечеринка", 5 * DAY, false);
        event("Субботник", 3 * DAY, false);
        View h = openHistory(main);
        View fab = h.findViewById(R.id.fragment_history_fab);
        fab.performClick();
        row(h, "Субботник").performClick();
        fab.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Selection lives on the row's Event, read through EventRowView.getEvent(), so the cancel
        // must reset it there.
        assertFalse(((EventRowView) row(h, "Субботник")).getEvent().isSelected());

        // Deleted meanwhile on another device: the server refuses, the list stays.
        api().deleteEvents(String.valueOf(gone.getId())).execute();
        // A new selection round: enter selection mode, choose the event already deleted on the
        // server, then ask to delete it.
        fab.performClick();
        row(h, "Вечеринка").performClick();
        fab.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast names the missing event by the id that event() got back from the server.
        assertEquals("Событие " + gone.getId() + " не найдено", ShadowToast.getTextOfLatestToast());
        assertEquals("[Мои события: Вечеринка, Субботник]", sections(h));
        assertTrue(fab.isEnabled() && fab.getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the organizer's own event, which has gifts and two guests, and follows each detail row
     * to the activity it starts. Each started activity is built by hand with start() from the
     * recorded intent.
     */
    @Test
    public void eventScreenShowsDetailsPhotosPlaceGiftsAndGuests() throws Exception {
        organizer();
        // gifts = true attaches products 101 and 102. The second event has none, for the last
        // check of this test.
        event("Вечеринка", 5 * DAY, true, boris, vera);
        event("Поход", 9 * DAY, false);
        View h = openHistory(main);
        EventInfoActivity info = openEvent(main, h, "Вечеринка");
        assertEquals("Вечеринка", info.getTitle());
        TabLayout tabs = info.findViewById(R.id.activity_event_info_tabs);
        assertEquals("Событие Чат Личные сообщения", tabs.getTabAt(0).getText() + " "
                + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // On the organizer's own event the organizer row is hidden. The guest test checks that the
        // organizer's name is filled in instead.
        assertEquals(View.GONE, info.findViewById(R.id.fragment_event_info_organizer).getVisibility());
        TextView description = info.findViewById(R.id.fragment_event_info_description);
        // The description is 9 + 2 + 360 = 371 characters, so showing exactly 300 means the screen
        // cuts it. A click opens a dialog that must contain the full text.
        assertEquals(300, description.getText().length());
        description.performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(info.getEvent().getDescription()));

        RecyclerView photos = info.findViewById(R.id.fragment_event_info_details_flow);
        // Two items because event() uploads two images for every event. A click on the second must
        // make the inline preview visible.
        assertEquals(2, photos.getAdapter().getItemCount());
        photos.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.fragment_event_info_details_image_preview).getVisibility());

        info.findViewById(R.id.fragment_event_info_details_location).performClick();
        Intent place = shadowOf(info).getNextStartedActivity();
        // The map intent carries the LatLng set in event() under the "event" extra; the 1e-9
        // tolerance only absorbs floating-point error.
        assertEquals(55.75, ((LatLng) place.getParcelableExtra("event")).latitude, 1e-9);
        MapActivity map = start(MapActivity.class, place);
        EditText address = map.findViewById(R.id.map_address);
        assertEquals("Москва, Тверская 1", address.getText().toString());
        // The map opens read-only: the address field is filled from the event and disabled.
        assertFalse(address.isEnabled());

        info.findViewById(R.id.fragment_event_info_details_add_gift).performClick();
        Activity gifts = start(PresentsStatsActivity.class, shadowOf(info).getNextStartedActivity());
        // The gift names load asynchronously, so the check polls until both of the products
        // attached in event() are on screen.
        idleUntil("the gifts", () -> texts(gifts.getWindow().getDecorView())
                .containsAll(Arrays.asList("Фитнес-браслет", "Умная колонка")));

        info.findViewById(R.id.fragment_event_info_details_friends).performClick();
        Activity guests = start(SimpleContactListActivity.class, shadowOf(info).getNextStartedActivity());
        // One idle lets the guest list load before its texts are read.
        idle();
        assertTrue(texts(guests.getWindow().getDecorView()).containsAll(Arrays.asList("Борис", "Вера")));

        // An event without gifts: the gifts row opens nothing.
        EventInfoActivity hike = openEvent(main, h, "Поход");
        hike.findViewById(R.id.fragment_event_info_details_add_gift).performClick();
        // getNextStartedActivity returns null when nothing was started, which is how "opens
        // nothing" is checked.
        assertNull(shadowOf(hike).getNextStartedActivity());
    }

    /**
     * Shows the guest's view. The history uses invitation section titles, selection mode ignores
     * the guest's rows, and a vote returns RESULT_OK so the history reloads. The organizer then
     * sees the count and the guest's status, and a vote after the event is cancelled is refused.
     */
    @Test
    public void guestVotesAndTheOrganizerSeesTheVote() throws Exception {
        organizer();
        Event party = event("Вечеринка", 5 * DAY, false, boris, vera);
        event("Субботник", -10 * DAY, false, boris);
        // A second main activity, signed in as the invited account; its history is the one checked
        // below.
        MainActivity guest = signIn("boris@mail.ru", "secret2");
        View h = openHistory(guest);
        assertEquals("[Приглашения: Вечеринка, Прошедшие приглашения: Субботник]", sections(h));
        View fab = h.findViewById(R.id.fragment_history_fab);
        fab.performClick();
        row(h, "Вечеринка").performClick();
        // row() looks the view up again after an idle, so the assertion reads the row as it is
        // after the click.
        assertFalse("a guest's row is not chosen for deletion", row(h, "Вечеринка").isSelected());
        fab.performClick();
        // A fab tap with no rows chosen must not open the confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Kept by reference: after the reload the row must hold a different Event object, and that
        // is how the poll further down tells that a reload happened.
        Event before = ((EventRowView) row(h, "Вечеринка")).getEvent();
        row(h, "Вечеринка").performClick();
        // Outside selection mode the row starts the event screen for a result; the test then
        // builds that screen from the recorded intent.
        ShadowActivity.IntentForResult open = started(guest);
        EventInfoActivity info = start(EventInfoActivity.class, open.intent);
        assertTrue(info.isGuestEvent());
        assertEquals("Ольга", ((TextView) info.findViewById(R.id.fragment_event_info_organizer_name)).getText().toString());
        Button vote = info.findViewById(R.id.view_friends_sheet_button);
        assertEquals("Вы пойдёте?", vote.getText().toString());
        // Picks position 2 in the vote dialog's list; the label asserted next is the answer this
        // position gives.
        choose(vote, 2);
        // Waits until the button is enabled again and carries the new label.
        idleUntil("the vote", () -> vote.isEnabled() && vote.getText().toString().equals("Вы не пойдёте"));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // Robolectric does not return results on its own. Handing RESULT_OK to the history's
        // activity is what the following poll expects to cause the reload.
        shadowOf(guest).receiveResult(open.intent, Activity.RESULT_OK, null);
        idleUntil("the history reloaded", () -> row(h, "Вечеринка") != null
                && ((EventRowView) row(h, "Вечеринка")).getEvent() != before);
        // Reopening the event must show the vote that was just sent, as now stored on the server.
        EventInfoActivity again = openEvent(guest, h, "Вечеринка");
        assertEquals("Вы не пойдёте", ((Button) again.findViewById(R.id.view_friends_sheet_button)).getText().toString());

        // Signing in as the organizer again gives another main activity, whose history is loaded
        // fresh.
        MainActivity org = signIn("olga@mail.ru", "secret1");
        EventInfoActivity own = openEvent(org, openHistory(org), "Вечеринка");
        // The organizer's event screen must count one "will not go" answer after the guest's vote.
        assertTrue(texts(own.getWindow().getDecorView()).contains("Не пойдут: 1"));
        own.findViewById(R.id.fragment_event_info_details_friends).performClick();
        Activity guests = start(SimpleContactListActivity.class, shadowOf(own).getNextStartedActivity());
        idle();
        assertTrue(texts(guests.getWindow().getDecorView()).contains("Борис не придёт"));

        // The organizer cancels the event; the guest's answer is refused and nothing changes.
        api().deleteEvents(String.valueOf(party.getId())).execute();
        // The vote button is still on the guest's open event screen. Choosing position 0 sends a
        // new answer for an event that no longer exists.
        choose(vote, 0);
        idleUntil("the refusal", () -> "Приглашение не найдено".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(vote.isEnabled());
        // After the refusal the label must keep the earlier answer.
        assertEquals("Вы не пойдёте", vote.getText().toString());
    }

    /**
     * Opens the chat page, follows a comment's single photo, then adds a comment with two photos
     * and opens the second one. A refresh must show a comment added on the server, and a send
     * after cancellation must keep the screen open.
     */
    @Test
    public void chatShowsCommentsAddsOneWithPhotosAndOpensThem() throws Exception {
        organizer();
        Event party = event("Вечеринка", 5 * DAY, false, boris);
        // A comment with one uploaded photo, made through the api before the screen opens.
        comment(party, "Смотрите фото", upload());
        EventInfoActivity info = openEvent(main, openHistory(main), "Вечеринка");
        ((ViewPager) info.findViewById(R.id.activity_event_info_pager)).setCurrentItem(1);
        // fragment() idles first and then finds the pager's fragment by its exact class.
        View chat = fragment(info, FragmentEventChat.class).getView();
        idleUntil("the comments", () -> texts(chat).contains("Смотрите фото"));
        ((RecyclerView) chat.findViewById(R.id.item_comment_files)).getChildAt(0).performClick();
        // A single-file click starts an activity with one "url" extra; only its scheme is checked.
        assertTrue(shadowOf(info).getNextStartedActivity().getStringExtra("url").startsWith("http"));

        chat.findViewById(R.id.fragment_chat_new_message).performClick();
        ShadowActivity.IntentForResult add = started(info);
        // The new-message screen gets the event id as a long "event" extra. The 0 default would
        // fail the match if the extra were missing.
        assertEquals(party.getId(), add.intent.getLongExtra("event", 0));
        AddMessageActivity screen = start(AddMessageActivity.class, add.intent);
        screen.findViewById(R.id.activity_add_message_send).performClick();
        // Empty text is refused with a toast and the screen stays open.
        assertEquals("Напишите сообщение", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        pickPhoto(screen);
        pickPhoto(screen);
        send(screen, "Всем привет!");
        // The chat only updates once the result is handed back, as Android would do on return.
        shadowOf(info).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        idle();
        // The newest comment comes first.
        assertEquals(Arrays.asList("Всем привет!", "Смотрите фото"), comments(chat));

        // findViewById searches depth-first, so this returns the files list of the first row,
        // which is the new comment with two photos.
        RecyclerView files = chat.findViewById(R.id.fragment_chat_list).findViewById(R.id.item_comment_files);
        files.getChildAt(1).performClick();
        Intent viewer = shadowOf(info).getNextStartedActivity();
        // With two files, a click on the second passes both URLs and position 1.
        assertEquals(2, viewer.getStringArrayExtra("urls").length);
        assertEquals(1, viewer.getIntExtra("position", 0));
        PhotoViewerActivity photos = start(PhotoViewerActivity.class, viewer);
        // The slider must open on the clicked photo.
        assertEquals(1, ((SliderLayout) photos.findViewById(R.id.activity_photoViewer_pager)).getCurrentPosition());

        // Added through the api while the chat is open, so only a refresh can bring it in.
        comment(party, "Ещё одно");
        pull(chat, R.id.fragment_chat_swipe);
        // Polls until the list shows all three comments.
        idleUntil("the refreshed chat", () -> comments(chat).size() == 3);
        assertEquals(Arrays.asList("Ещё одно", "Всем привет!", "Смотрите фото"), comments(chat));

        // The event is cancelled meanwhile: the server refuses, the text stays for another try.
        chat.findViewById(R.id.fragment_chat_new_message).performClick();
        // started(info) reads the new-message start made by the click just above.
        AddMessageActivity late = start(AddMessageActivity.class, started(info).intent);
        // Deleted after the screen is open, so the send below reaches the server for an event that
        // is gone.
        api().deleteEvents(String.valueOf(party.getId())).execute();
        ((EditText) late.findViewById(R.id.activity_add_message_text)).setText("Я опоздаю");
        late.findViewById(R.id.activity_add_message_send).performClick();
        idleUntil("the refusal", () -> "Событие не найдено".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(late.isFinishing());
        // The send button must be usable again for another try.
        assertTrue(late.findViewById(R.id.activity_add_message_send).isEnabled());
    }

    /**
     * Private messages: a guestless event leaves the picker off, and a chosen guest gets their own
     * thread. The guest's history counter shows the organizer's message, and the reply sent with
     * the invitation token shows on the organizer's counter.
     */
    @Test
    public void privateMessagesGoBetweenOrganizerAndOneGuestAndCountOnHistory() throws Exception {
        organizer();
        event("Вечеринка", 5 * DAY, false, boris, vera);
        event("Поход", 3 * DAY, false);
        View history = openHistory(main);
        EventInfoActivity alone = openEvent(main, history, "Поход");
        ((ViewPager) alone.findViewById(R.id.activity_event_info_pager)).setCurrentItem(2);
        // Page 2 of the pager is the private messages.
        View none = fragment(alone, FragmentEventChatPrivate.class).getView();
        // A pull there ends at once, with nothing to load and the picker still off.
        SwipeRefreshLayout nonePull = pull(none, R.id.fragment_chat_swipe);
        idle();
        assertFalse(nonePull.isRefreshing());
        assertEquals("Нет гостей", ((TextView) none.findViewById(R.id.fragment_chat_new_message_contact_title)).getText().toString());
        // With no guests the contact picker is disabled.
        assertFalse(none.findViewById(R.id.fragment_chat_new_message_contact).isEnabled());

        EventInfoActivity info = openEvent(main, history, "Вечеринка");
        ((ViewPager) info.findViewById(R.id.activity_event_info_pager)).setCurrentItem(2);
        FragmentEventChatPrivate priv = fragment(info, FragmentEventChatPrivate.class);
        View chat = priv.getView();
        // Writing stays disabled until a guest is chosen.
        assertFalse(chat.findViewById(R.id.fragment_chat_new_message).isEnabled());
        // A pull before any guest is chosen ends at once, loads nothing and leaves writing off.
        SwipeRefreshLayout pulled = pull(chat, R.id.fragment_chat_swipe);
        idle();
        assertFalse(pulled.isRefreshing());
        assertFalse(chat.findViewById(R.id.fragment_chat_new_message).isEnabled());
        assertEquals("Выберите гостя", ((TextView) chat.findViewById(R.id.fragment_chat_new_message_contact_title)).getText().toString());
        // Index 0 is expected to be the first guest passed to event(), and index 1 the second.
        pickGuest(chat, 0);
        assertEquals("Борис", ((TextView) chat.findViewById(R.id.fragment_chat_new_message_contact_title)).getText().toString());
        chat.findViewById(R.id.fragment_chat_new_message).performClick();
        ShadowActivity.IntentForResult add = started(info);
        // The message is tied to the chosen contact through a long "contact" extra.
        assertEquals(boris.getId(), add.intent.getLongExtra("contact", 0));
        AddMessageActivity screen = start(AddMessageActivity.class, add.intent);
        assertEquals("Борис", screen.getSupportActionBar().getSubtitle());
        send(screen, "Борис, принеси гитару");
        shadowOf(info).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(Arrays.asList("Борис, принеси гитару"), comments(chat));
        pickGuest(chat, 1);
        // Choosing the second guest must switch to that guest's own, empty thread.
        idleUntil("Вера's own thread", () -> comments(chat).isEmpty());

        MainActivity guest = signIn("boris@mail.ru", "secret2");
        View h = openHistory(guest);
        // counter() returns "" while the badge is hidden, so this waits until the row shows one
        // private message.
        idleUntil("the history counter", () -> "1".equals(counter(h, "Вечеринка")));
        EventInfoActivity his = openEvent(guest, h, "Вечеринка");
        ((ViewPager) his.findViewById(R.id.activity_event_info_pager)).setCurrentItem(2);
        View mine = fragment(his, FragmentEventChatPrivate.class).getView();
        idleUntil("the organizer's message", () -> comments(mine).equals(Arrays.asList("Борис, принеси гитару")));
        assertEquals("Ольга", ((TextView) mine.findViewById(R.id.fragment_chat_new_message_contact_title)).getText().toString());
        mine.findViewById(R.id.fragment_chat_new_message).performClick();
        add = started(his);
        // The guest writes as the first guest on the event as the guest's account sees it,
        // identified by that invitation hash.
        String hash = his.getEvent().getGuests().get(0).getInvitationHash();
        assertTrue(hash.length() > 0);
        // The hash reaches the new-message screen as the "token" extra.
        assertEquals(hash, add.intent.getStringExtra("token"));
        screen = start(AddMessageActivity.class, add.intent);
        send(screen, "Принесу!");
        shadowOf(his).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The guest's reply is listed above the organizer's message.
        assertEquals(Arrays.asList("Принесу!", "Борис, принеси гитару"), comments(mine));

        MainActivity org = signIn("olga@mail.ru", "secret1");
        View back = openHistory(org);
        // Back on the organizer's account, the guest's reply is expected to raise the same counter
        // to one.
        idleUntil("the organizer's counter", () -> "1".equals(counter(back, "Вечеринка")));
    }

    // ------------------------------------------------------------------ the person's steps

    /** Ольга signed in on the main screen, with the contacts Борис (an account) and Вера. */
    private void organizer() throws Exception {
        // Both accounts are registered before sign-in, so the guest tests can later sign in as the
        // invited contact.
        register("olga@mail.ru", "secret1", "Ольга");
        register("boris@mail.ru", "secret2", "Борис");
        main = signIn("olga@mail.ru", "secret1");
        boris = contact("Борис", "boris@mail.ru");
        vera = contact("Вера", "vera@mail.ru");
    }

    /** Taps History in the drawer and waits for its list. */
    private static View openHistory(MainActivity activity) {
        // Collects every ListView in the window depth-first and takes the last one as the drawer's
        // list.
        List<ListView> lists = new ArrayList<>();
        all(activity.getWindow().getDecorView(), ListView.class, lists);
        ListView drawer = lists.get(lists.size() - 1);
        // Clicks the drawer entry whose identifier is the history item. getChildAt(i) matches
        // position i only while the list is scrolled to the top.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            Object item = drawer.getAdapter().getItem(i);
            if (item instanceof IDrawerItem && ((IDrawerItem) item).getIdentifier() == MainActivity.ITEM_HISTORY) {
                drawer.performItemClick(drawer.getChildAt(i), i, drawer.getAdapter().getItemId(i));
            }
        }
        List<DrawerLayout> layouts = new ArrayList<>();
        all(activity.getWindow().getDecorView(), DrawerLayout.class, layouts);
        // At most 40 rounds of 100 ms each, about 4 s of looper time, until the container holds a
        // FragmentHistory.
        for (int i = 0; i < 40 && !(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentHistory); i++) {
            idle();
            // Robolectric draws no frames: the drawer's closing slide advances through computeScroll.
            layouts.get(0).computeScroll();
        }
        View h = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        RecyclerView list = h.findViewById(R.id.fragment_history_list);
        // Waits for at least one row and for the spinner to stop, so callers start from a loaded
        // list. An empty history never meets this condition.
        idleUntil("the history", () -> list.getAdapter().getItemCount() > 0
                && !((SwipeRefreshLayout) h.findViewById(R.id.fragment_history_list_swipe)).isRefreshing());
        return h;
    }

    /** Taps the event's row and opens what it starts, as Android would, on the request it names. */
    private static EventInfoActivity openEvent(MainActivity activity, View history, String name) {
        row(history, name).performClick();
        ShadowActivity.IntentForResult open = started(activity);
        // Requests started from a fragment carry a fragment index in the upper 16 bits. The mask
        // keeps the request code itself, which must be 118.
        assertEquals(118, open.requestCode & 0xffff);
        EventInfoActivity info = start(EventInfoActivity.class, open.intent);
        // One idle after creation lets the screen's first loads run before the caller reads it.
        idle();
        return info;
    }

    /**
     * Opens the button's dialog and clicks the list item at position, passing the position as the
     * id too. It does not idle, so callers wait themselves.
     */
    private static void choose(Button vote, int position) {
        vote.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
    }

    /**
     * Works like choose(), but for the chat's contact picker, and it idles so the chosen thread
     * can load.
     */
    private static void pickGuest(View chat, int position) {
        chat.findViewById(R.id.fragment_chat_new_message_contact).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        idle();
    }

    /**
     * Types the text, taps send and waits until the screen finishes. RESULT_OK must be set before
     * the caller hands the result back.
     */
    private static void send(AddMessageActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.activity_add_message_text)).setText(text);
        screen.findViewById(R.id.activity_add_message_send).performClick();
        idleUntil("the comment posted", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Adds a gallery image through the photo stream's picker. */
    private static void pickPhoto(Activity activity) throws Exception {
        // Position 1 in the photo-stream dialog is taken as the gallery entry. The picker it
        // starts gets a file URI to a fresh temp image as its result.
        activity.findViewById(R.id.photostream_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult picker = started(activity);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image())));
        idle();
    }

    /** What the activity started for a result; Robolectric also lists it among plain starts. */
    private static ShadowActivity.IntentForResult started(Activity activity) {
        // Takes the start that was made for a result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Drops the same start from the plain queue, so a later getNextStartedActivity does not
        // return it again.
        shadowOf(activity).clearNextStartedActivities();
        return started;
    }

    /**
     * SwipeRefreshLayout's gesture shows its spinner, then ends in its listener; Robolectric has no
     * finger to drag it. Returns the layout, whose spinner the caller can read.
     */
    private static SwipeRefreshLayout pull(View root, int id) throws Exception {
        SwipeRefreshLayout layout = root.findViewById(id);
        // Turns the spinner on first, as the gesture would, so callers can check that the listener
        // turned it off.
        layout.setRefreshing(true);
        // The listener is a private field, so it is reached through reflection. getDeclaredField
        // throws NoSuchFieldException if the support library has no field by this name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        return layout;
    }

    // ------------------------------------------------------------------ reading the screen

    private static void idle() {
        // Runs main-looper tasks due within 100 ms of simulated time, including delayed posts
        // shorter than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The history's sections as "title: names" from the adapter the list shows. */
    private static String sections(View history) {
        RecyclerView list = history.findViewById(R.id.fragment_history_list);
        List<String> out = new ArrayList<>();
        // getParentItemList gives the groups in the order the list shows them. Each group's title
        // is a string resource id, resolved through the view's context.
        for (Object group : ((EventsAdapter) list.getAdapter()).getParentItemList()) {
            StringBuilder s = new StringBuilder(history.getContext().getString(((EventGroup) group).getTitle()) + ":");
            for (Event e : ((EventGroup) group).getItems()) {
                // The first name follows the colon with a space and later names with a comma, as
                // in "Мои события: Вечеринка, Пикник".
                s.append(s.charAt(s.length() - 1) == ':' ? " " : ", ").append(e.getName());
            }
            out.add(s.toString());
        }
        return out.toString();
    }

    /**
     * Idles first so the rows reflect pending updates. Returns the first EventRowView whose event
     * name matches exactly, or null, which tests use to check that a row is gone.
     */
    private static View row(View history, String name) {
        idle();
        List<EventRowView> rows = new ArrayList<>();
        all(history, EventRowView.class, rows);
        for (EventRowView r : rows) {
            if (r.getEvent().getName().equals(name)) return r;
        }
        return null;
    }

    private static String counter(View history, String name) {
        View row = row(history, name);
        if (row == null) return "";
        TextView counter = row.findViewById(R.id.item_event_counter);
        // A hidden badge reads as "", the same as a missing row, so polls just wait for the text.
        return counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "";
    }

    /**
     * Reads only the list's attached children, top to bottom, so comments scrolled off screen are
     * not counted.
     */
    private static List<String> comments(View chat) {
        idle();
        List<String> out = new ArrayList<>();
        RecyclerView list = chat.findViewById(R.id.fragment_chat_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.item_comment_text)).getText().toString());
        }
        return out;
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, so subclasses are skipped. Returns null when no such
            // fragment is added.
            if (f.getClass() == type) return type.cast(f);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        List<TextView> views = new ArrayList<>();
        all(view, TextView.class, views);
        for (TextView v : views) {
            // isShown checks the whole parent chain. Buttons and edit texts are included, because
            // they are TextView subclasses.
            if (v.isShown()) out.add(v.getText().toString());
        }
        return out;
    }

    /**
     * Depth-first, parent before children, so the out list follows layout order.
     */
    private static <T> void all(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    // ------------------------------------------------------------------ data through the app's Api

    private static Contact contact(String name, String email) throws Exception {
        Contact c = new Contact();
        c.setFirstName(name);
        c.setEmail(email);
        // The returned body is the contact as the server stored it, with its id.
        return api().createContact(c.createMultipartParams()).execute().body();
    }

    /** An event of the signed-in person, days from now, with two photos, a place and guests. */
    private static Event event(String name, long offset, boolean gifts, Contact... guests) throws Exception {
        Event e = new Event();
        e.setName(name);
        // new String(new char[12]) is twelve NUL characters, and each is replaced by LONG, giving
        // 12 × 30 = 360 characters after "name: ".
        e.setDescription(name + ": " + new String(new char[12]).replace("\0", LONG));
        e.setAddress("Москва, Тверская 1");
        e.setLocation(new LatLng(55.75, 37.61));
        e.setDate(new Date(System.currentTimeMillis() + offset));
        ArrayList<Contact> list = new ArrayList<>();
        for (Contact g : guests) {
            // Mail notification is set on the caller's own Contact objects, so the stored fields
            // carry the flag too.
            g.setMailNotificationEnabled(true);
            list.add(g);
        }
        e.setGuests(new Contacts(list));
        ArrayList<ImageUpload> uploads = new ArrayList<>();
        // Each call uploads two new images, which is why every event shows two photos.
        uploads.add(upload());
        uploads.add(upload());
        e.setImageUploads(uploads);
        if (gifts) {
            ArrayList<Product> products = new ArrayList<>();
            // Products are fetched by id from the server and attached only when gifts is true.
            products.add(api().getProduct(101).execute().body());
            products.add(api().getProduct(102).execute().body());
            e.setSelectedProducts(new Products(products));
        }
        retrofit2.Response<Event> r = api().createEvent(e.createMultipartParams()).execute();
        // r.message() becomes the failure text if the server rejects the event.
        assertTrue(r.message(), r.isSuccessful());
        return r.body();
    }

    private static void comment(Event event, String text, ImageUpload... photos) throws Exception {
        Comment c = new Comment();
        // The event id is a long here and is narrowed to int for the comment.
        c.setEvent((int) event.getId());
        c.setText(text);
        // The varargs become a mutable list, which is empty when no photos are given.
        c.setMediafiles(new ArrayList<>(Arrays.asList(photos)));
        assertTrue(api().addComment(c.createMultipartParams()).execute().isSuccessful());
    }

    private static ImageUpload upload() throws Exception {
        Photo p = new Photo();
        p.setFile(image());
        // Uploads a fresh temp image and returns the server's upload record for attaching to
        // events or comments.
        return api().uploadFile(p.createMultipartParams()).execute().body();
    }

    private static File image() throws Exception {
        // A new temp file on every call.
        File f = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes four fixed bytes; try-with-resources closes the stream before the file is
            // returned.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return f;
    }
}
