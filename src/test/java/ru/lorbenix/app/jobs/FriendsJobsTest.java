/*
 * Drives the friends screens end to end under Robolectric against a local LorbenixServer. Each
 * test registers and signs in an account, seeds contacts through the API, then taps, types and
 * swipes through the activities, checking both the views and what the server now holds. Screens
 * that start another screen for a result are chained by hand: next takes the started intent and
 * checks its target, start launches it, and deliver hands the finished screen's result code and
 * intent back to the caller. Time moves forward through frames, which redraws the window with a
 * fresh drawing time and idles the main looper in 20 ms steps, so drawer slides, refresh and swipe
 * animations can settle.
 */
package ru.lorbenix.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.sun.net.httpserver.HttpExchange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ru.lorbenix.app.JobTestSupport;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.presentation.view.custom.SocialRowView;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddFriendActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListForEventActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListLorbenixActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.FriendsActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;
import ru.lorbenix.server.LorbenixServer;
import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 30-32: the friends screen (drawer and guest picker), adding and editing a friend, the own
 * contacts list with filter and swipe removal.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest extends JobTestSupport {

    /**
     * Every test registers this pair first and then signs in with it.
     */
    private static final String LOGIN = "anna@example.org";
    private static final String PASSWORD = "secret1";

    @Test
    public void friendsInTheDrawerCountOwnContactsRefreshAndReloadAfterAnAdd() throws Exception {
        register(LOGIN, PASSWORD, "Анна");
        MainActivity main = signIn(LOGIN, PASSWORD);
        addContact("Борис", "Петров");
        addContact("Вера", null);
        openDrawerItem(main, MainActivity.ITEM_FRIENDS);
        View root = main.findViewById(R.id.container);
        SocialRowView jm = root.findViewById(R.id.fragment_friends_row_jm);
        // The count only shows once the load comes back, so the test waits on the counter text;
        // the two seeded contacts must read as 2.
        idleUntil("the own contacts counted", () -> "2".equals(counter(jm)));
        assertEquals(View.GONE, root.findViewById(R.id.fragment_friends_fade).getVisibility());

        // A contact added on the server does not change the open screen. Only the pull below
        // reloads it, which moves the count to 3.
        addContact("Глеб", null);
        SwipeRefreshLayout refresher = root.findViewById(R.id.friends_list_refresher);
        pullToRefresh(refresher);
        idleUntil("the pull reloads", () -> "3".equals(counter(jm)));
        assertFalse(refresher.isRefreshing());

        // A cancelled add reloads nothing; a saved one reloads the count.
        addContact("Дина", null);
        // Дина was added on the server just above, so any reload would show 4. The count staying
        // at 3 after the cancelled result proves that nothing reloaded.
        root.findViewById(R.id.friends_list_add).performClick();
        Intent add = next(main, AddFriendActivity.class);
        shadowOf(main).receiveResult(add, Activity.RESULT_CANCELED, null);
        // Gives a reload time to land, if one was started, before the count is checked.
        frames(root, 300);
        assertEquals("3", counter(jm));
        root.findViewById(R.id.friends_list_add).performClick();
        // An OK result with an empty intent is enough to reload. The count then picks up Дина, who
        // is already on the server.
        shadowOf(main).receiveResult(next(main, AddFriendActivity.class), Activity.RESULT_OK, new Intent());
        idleUntil("the add reloads", () -> "4".equals(counter(jm)));

        jm.performClick();
        // The own-contacts row opens the list for a result and passes id 0.
        assertEquals(0, next(main, ContactListLorbenixActivity.class).getIntExtra("id", -1));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void friendsFromTheGuestPickerAddAFriendThatThePickerThenLists() throws Exception {
        register(LOGIN, PASSWORD, "Анна");
        signIn(LOGIN, PASSWORD);
        addContact("Вера", null);
        addContact("Борис", "Петров");
        ContactListForEventActivity picker = start(ContactListForEventActivity.class, new Intent().putExtra("id", 0));
        RecyclerView guests = picker.findViewById(R.id.activity_contact_list_list);
        idleUntil("the guest list", () -> guests.getAdapter() != null);
        frames(guests, 300);
        // Rows are sorted by name, so Борис Петров comes before Вера even though he was added
        // after her.
        assertEquals("[Борис Петров, Вера]", names(guests));
        // Child 1 is Вера, and tapping her picks her, so the counter reads 1.
        guests.getChildAt(1).findViewById(R.id.friends_row_cont).performClick();
        assertEquals("1", text(picker, R.id.activity_contact_list_counter));
        picker.findViewById(R.id.activity_contact_list_header).performClick();
        // This intent is kept so that the friends screen's result can be handed back to the picker
        // later.
        Intent friendsIntent = next(picker, FriendsActivity.class);
        FriendsActivity friends = start(FriendsActivity.class, friendsIntent);
        SocialRowView jm = friends.findViewById(R.id.fragment_friends_row_jm);
        assertEquals("2", counter(jm));

        friends.findViewById(R.id.friends_list_add).performClick();
        Intent add = next(friends, AddFriendActivity.class);
        AddFriendActivity form = start(AddFriendActivity.class, add);
        type(form, R.id.activity_add_friend_first_name, "Богдан");
        form.findViewById(R.id.activity_add_friend_submit).performClick();
        // The form finishing is the sign that the save went through.
        idleUntil("the friend saved", form::isFinishing);
        // Handing the form's result to the friends screen is what triggers the reload to 3.
        deliver(friends, add, form);
        idleUntil("the count reloads", () -> "3".equals(counter(jm)));

        friends.onBackPressed();
        // The friends screen's result goes back to the picker, which reloads its list and now
        // includes Богдан.
        deliver(picker, friendsIntent, friends);
        frames(guests, 300);
        // Back in name order under its letter headers, with Вера still picked.
        assertEquals("[Богдан, Борис Петров, Вера]", names(guests));
        RecyclerView.LayoutManager lm = guests.getLayoutManager();
        // A row's top decoration includes its letter header. Row 1, Борис, shares the letter Б
        // with row 0 and so gets less space, while Вера starts a new letter and gets the full
        // header height.
        int header = lm.getTopDecorationHeight(guests.getChildAt(0));
        assertTrue(lm.getTopDecorationHeight(guests.getChildAt(1)) < header);
        assertEquals(header, lm.getTopDecorationHeight(guests.getChildAt(2)));
        // The pick made before leaving survives the reload.
        assertEquals("1", text(picker, R.id.activity_contact_list_counter));
    }

    @Test
    public void aFailedLoadOfOwnContactsShowsItsMessageAndTheRowTriesAgain() throws Exception {
        register(LOGIN, PASSWORD, "Анна");
        signIn(LOGIN, PASSWORD);
        FriendsActivity friends = start(FriendsActivity.class, new Intent());
        SocialRowView jm = friends.findViewById(R.id.fragment_friends_row_jm);
        View fade = friends.findViewById(R.id.fragment_friends_fade);
        idleUntil("the own contacts counted", () -> "0".equals(counter(jm)));

        // Stopping the server makes the next load fail.
        LorbenixServer.stop();
        pullToRefresh(friends.findViewById(R.id.friends_list_refresher));
        // A failed load leaves the row in the NOT_LOGGED_IN status and shows a non-empty toast.
        // The fade stays hidden so the screen remains usable.
        idleUntil("the failure", () -> jm.getStatus() == SocialRowView.Status.NOT_LOGGED_IN);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertEquals(View.GONE, fade.getVisibility());

        // A tap on the row loads again instead of leaving the screen under the fade.
        ShadowToast.reset();
        jm.performClick();
        // Waiting for a non-null toast only works because the earlier toast was reset just before
        // the tap.
        idleUntil("the second failure", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(SocialRowView.Status.NOT_LOGGED_IN, jm.getStatus());
        assertEquals(View.GONE, fade.getVisibility());
    }

    @Test
    public void theGuestPickerAndOwnContactsWhoseLoadFailedStayUsableAndLeave() throws Exception {
        register(LOGIN, PASSWORD, "Анна");
        signIn(LOGIN, PASSWORD);
        addContact("Борис", null);
        // The contact is read while the server is still up, so it can be returned later as a
        // result extra.
        Contact added = serverContacts().get(0);
        LorbenixServer.stop();
        ContactListForEventActivity picker = start(ContactListForEventActivity.class, new Intent().putExtra("id", 0));
        // The picker's load fails against the stopped server and shows a toast.
        idleUntil("the picker's failure", () -> ShadowToast.getTextOfLatestToast() != null);
        // Check-all and clear-all on an empty, failed list must not break anything. Proceeding
        // with nothing picked then shows the no-contacts message.
        picker.findViewById(R.id.list_check_all).performClick();
        picker.findViewById(R.id.list_clear_all).performClick();
        shadowOf(picker).clickMenuItem(R.id.action_select_friends_proceed);
        assertEquals(picker.getString(R.string.string_no_contacts_selected), ShadowToast.getTextOfLatestToast());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());

        // Resetting the toast makes the wait below see only the list's own failure.
        ShadowToast.reset();
        ContactListLorbenixActivity list = start(ContactListLorbenixActivity.class, new Intent().putExtra("id", 0));
        idleUntil("the list's failure", () -> ShadowToast.getTextOfLatestToast() != null);
        // This menu item switches the list into select mode, as the last test checks through the
        // tip and the add button.
        shadowOf(list).clickMenuItem(R.id.action_contact_list);
        list.findViewById(R.id.list_add_new_friend).performClick();
        // The add result carries a contact extra and is delivered while the server is still down.
        shadowOf(list).receiveResult(next(list, AddFriendActivity.class), Activity.RESULT_OK, new Intent().putExtra("contact", added));
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void addAFriendWithBirthdayAndPhotoAfterTheMissingNameIsPointedOut() throws Exception {
        register(LOGIN, PASSWORD, "Анна");
        signIn(LOGIN, PASSWORD);
        addContact("Борис", "Петров");
        addContact("Вера", null);
        ContactListLorbenixActivity list = openOwnContacts();
        list.findViewById(R.id.list_add_new_friend).performClick();
        Intent add = next(list, AddFriendActivity.class);
        AddFriendActivity form = start(AddFriendActivity.class, add);

        // Submitting with no first name puts the validation error on the name's container and
        // keeps the form open.
        form.findViewById(R.id.activity_add_friend_submit).performClick();
        TextInputLayout firstNameCont = form.findViewById(R.id.activity_add_friend_first_name_cont);
        assertEquals(form.getString(R.string.string_error_validation_name), String.valueOf(firstNameCont.getError()));
        assertFalse(form.isFinishing());

        // The padded first name comes back as plain "Алексей Иванов" in the list and on the
        // server.
        type(form, R.id.activity_add_friend_first_name, " Алексей ");
        type(form, R.id.activity_add_friend_last_name, "Иванов");
        type(form, R.id.activity_add_friend_mail, "alex@example.org");
        type(form, R.id.activity_add_friend_phone, "+7 900 1234567");
        form.findViewById(R.id.activity_add_friend_birthday).performClick();
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dateDialog.findViewById(R.id.datePicker)).updateDate(1990, 4, 17);
        // DatePicker months count from zero, so month 4 is May and the field reads 17.05.1990.
        // Cancelling the dialog still leaves the date in the field.
        dateDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17.05.1990", text(form, R.id.activity_add_friend_birthday));

        form.findViewById(R.id.view_avatar_selector_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1 in the avatar chooser leads to a gallery request, which is checked to be
        // ACTION_GET_CONTENT.
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A small PNG file returned as the picked data makes the remove button appear.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.view_avatar_remove).getVisibility());

        form.findViewById(R.id.activity_add_friend_submit).performClick();
        idleUntil("the friend saved", form::isFinishing);
        // The form hands back RESULT_OK, and deliver passes it on to the list.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        deliver(list, add, form);
        RecyclerView rows = list.findViewById(R.id.activity_contact_list_list);
        frames(rows, 300);
        // Алексей sorts ahead of the two contacts that were seeded.
        assertEquals("[Алексей Иванов, Борис Петров, Вера]", names(rows));

        // The server lists contacts in the order they were created, so the new friend is the third
        // entry.
        Contact saved = serverContacts().get(2);
        assertEquals("Алексей Иванов", saved.getFormattedName());
        assertEquals("alex@example.org", saved.getEmail());
        assertEquals("+7 900 1234567", saved.getPhone());
        assertEquals("17.05.1990", ru.lorbenix.app.refactor.app.tool.DateTools.formatDottedDate(saved.getBirthday()));
        // The picked photo was uploaded, and its picture address lies under /media/.
        assertTrue(saved.getBigPicture().contains("/media/"));
    }

    @Test
    public void editAFriendFromTheOwnContactsListMovesItToItsLetter() throws Exception {
        register(LOGIN, PASSWORD, "Анна");
        signIn(LOGIN, PASSWORD);
        addContact("Борис", "Петров");
        addContact("Вера", null);
        ContactListLorbenixActivity list = openOwnContacts();
        RecyclerView rows = list.findViewById(R.id.activity_contact_list_list);
        // Tapping the first row, Борис Петров, opens the same form for editing, with the edit
        // title, the edit button text and his first name filled in.
        rows.getChildAt(0).findViewById(R.id.friends_row_cont).performClick();
        Intent edit = next(list, AddFriendActivity.class);
        AddFriendActivity form = start(AddFriendActivity.class, edit);
        assertEquals(form.getString(R.string.edit_friend), form.getSupportActionBar().getTitle().toString());
        assertEquals(form.getString(R.string.edit_friend_submit), text(form, R.id.activity_add_friend_submit));
        assertEquals("Борис", text(form, R.id.activity_add_friend_first_name));

        // Only the first name changes, so the friend becomes Ян Петров and moves under the letter
        // Я, after Вера.
        type(form, R.id.activity_add_friend_first_name, "Ян");
        form.findViewById(R.id.activity_add_friend_submit).performClick();
        idleUntil("the friend saved", form::isFinishing);
        deliver(list, edit, form);
        idleUntil("the list resorted", () -> "[Вера, Ян Петров]".equals(names(rows)));
        // The edit changed the contact in place rather than adding one, so there are still 2.
        assertEquals(2, serverContacts().size());
        assertEquals("Ян Петров", serverContacts().get(0).getFormattedName());
    }

    @Test
    public void aFailedSaveShowsTheServerMessageAndKeepsTheForm() throws Exception {
        register(LOGIN, PASSWORD, "Анна");
        signIn(LOGIN, PASSWORD);
        addContact("Борис", null);
        // The contact is captured and then deleted on the server, so the form edits a contact that
        // no longer exists.
        Contact gone = serverContacts().get(0);
        api().removeContact(gone.getId()).execute();
        AddFriendActivity form = start(AddFriendActivity.class, new Intent().putExtra("contact", gone));
        form.findViewById(R.id.activity_add_friend_submit).performClick();
        // The server's message comes back in an AlertDialog. The form stays open and its submit
        // button is enabled again for another try.
        idleUntil("the message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Контакт не найден", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertFalse(form.isFinishing());
        assertTrue(form.findViewById(R.id.activity_add_friend_submit).isEnabled());
    }

    @Test
    public void ownContactsFilterAndSwipeRemovalWithUndoAreSentOnLeavingSelectMode() throws Exception {
        register(LOGIN, PASSWORD, "Анна");
        signIn(LOGIN, PASSWORD);
        addContact("Борис", "Петров");
        addContact("Алла", null);
        addContact("Антон", null);
        FriendsActivity friends = start(FriendsActivity.class, new Intent());
        SocialRowView jm = friends.findViewById(R.id.fragment_friends_row_jm);
        idleUntil("the own contacts counted", () -> "3".equals(counter(jm)));
        jm.performClick();
        Intent listIntent = next(friends, ContactListLorbenixActivity.class);
        ContactListLorbenixActivity list = start(ContactListLorbenixActivity.class, listIntent);
        RecyclerView rows = list.findViewById(R.id.activity_contact_list_list);
        // The wait is for all three rows, sorted as Алла, Антон, Борис Петров.
        idleUntil("the list", () -> rows.getChildCount() == 3);
        assertEquals("[Алла, Антон, Борис Петров]", names(rows));
        // A letter header stands over the first row of each letter only.
        RecyclerView.LayoutManager lm = rows.getLayoutManager();
        int header = lm.getTopDecorationHeight(rows.getChildAt(0));
        assertTrue(lm.getTopDecorationHeight(rows.getChildAt(1)) < header);
        assertEquals(header, lm.getTopDecorationHeight(rows.getChildAt(2)));

        // Lowercase "бор" matches Борис, so the filter ignores case. Clearing it brings all three
        // rows back.
        type(list, R.id.activity_contact_list_filter, "бор");
        idleUntil("the filter", () -> "[Борис Петров]".equals(names(rows)));
        type(list, R.id.activity_contact_list_filter, "");
        idleUntil("no filter", () -> rows.getChildCount() == 3);

        // In select mode the removal tip shows and the add button becomes invisible.
        shadowOf(list).clickMenuItem(R.id.action_contact_list);
        assertEquals(View.VISIBLE, list.findViewById(R.id.list_remove_tip).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.list_add_new_friend).getVisibility());
        // Swiping removes the row from the list at once and names it in the snackbar. Its undo
        // action puts the row back.
        swipe(rows, 0);
        assertEquals("[Антон, Борис Петров]", names(rows));
        assertEquals("Алла удалён из контактов", text(list, R.id.snackbar_text));
        list.findViewById(R.id.snackbar_action).performClick();
        frames(rows, 300);
        assertEquals("[Алла, Антон, Борис Петров]", names(rows));
        // Swiping row 1, Антон, and then row 0, Алла, leaves only Борис. The server still holds
        // all 3, because removals wait until select mode is left.
        swipe(rows, 1);
        swipe(rows, 0);
        assertEquals("[Борис Петров]", names(rows));
        assertEquals(3, serverContacts().size());

        // Алла is gone from the server meanwhile: her removal fails with its message.
        api().removeContact(serverContacts().get(1).getId()).execute();
        // Leaving select mode sends both removals. Алла's fails with the server's message, and
        // Антон's goes through.
        shadowOf(list).clickMenuItem(R.id.action_contact_list);
        idleUntil("the failure message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Не удалось удалить Алла: Контакт не найден", ShadowToast.getTextOfLatestToast());
        idleUntil("Антон removed", () -> "[Борис Петров]".equals(serverNames()));

        // A second round, left with back while still in select mode, sends only its own removal.
        // The result, handed back as soon as the screen finishes, reloads what the server holds,
        // even when the removal is slow to arrive.
        slowRemoval(serverContacts().get(0).getId());
        // Select mode again, and Борис is swiped away. The toast is reset so that any repeated
        // failure would show up.
        shadowOf(list).clickMenuItem(R.id.action_contact_list);
        swipe(rows, 0);
        ShadowToast.reset();
        // Back is pressed while still in select mode, and it sends the one pending removal, which
        // the server delays.
        list.onBackPressed();
        idleUntil("the list finishing", list::isFinishing);
        deliver(friends, listIntent, list);
        View fade = friends.findViewById(R.id.fragment_friends_fade);
        // The fade going away marks the end of the reload. Its count of 0 shows that the reload
        // saw the delayed removal.
        idleUntil("the count reloads", () -> fade.getVisibility() == View.GONE);
        assertEquals("0", counter(jm));
        assertTrue(serverContacts().isEmpty());
        // No toast means the earlier failed removal of Алла was not sent again.
        assertNull(ShadowToast.getTextOfLatestToast());
        jm.performClick();
        ContactListLorbenixActivity again = start(ContactListLorbenixActivity.class, next(friends, ContactListLorbenixActivity.class));
        RecyclerView left = again.findViewById(R.id.activity_contact_list_list);
        frames(left, 300);
        // Reopening the list shows no rows at all.
        assertEquals("[]", names(left));
    }

    // ---------------------------------------------------------------- helpers

    private static ContactListLorbenixActivity openOwnContacts() {
        // Waits for at least one row, so it is only called once contacts exist.
        ContactListLorbenixActivity list = start(ContactListLorbenixActivity.class, new Intent().putExtra("id", 0));
        RecyclerView rows = list.findViewById(R.id.activity_contact_list_list);
        idleUntil("the list", () -> rows.getChildCount() > 0);
        return list;
    }

    private static void addContact(String first, String last) throws Exception {
        // The first name is always sent, while the last name part is left out when it is null.
        MultipartRequestParams params = new MultipartRequestParams().addPart("first_name", first);
        if (last != null) params.addPart("last_name", last);
        // The create must succeed, or the test stops here.
        assertTrue(api().createContact(params).execute().isSuccessful());
    }

    /** The server takes half a second longer over this contact's removal, as a slow network. */
    private static void slowRemoval(long id) throws Exception {
        // The server's private static handle method is looked up so the delayed route can still
        // fall back on the normal handling.
        Method handle = LorbenixServer.class.getDeclaredMethod("handle", HttpExchange.class);
        handle.setAccessible(true);
        // Mounts a route for this contact's path only. Each request to it sleeps for 500 ms and is
        // then passed to handle, invoked with a null target because the method is static.
        LorbenixServer.mount("/api/contacts/" + id + "/", exchange -> {
            try {
                Thread.sleep(500);
                handle.invoke(null, exchange);
            } catch (ReflectiveOperationException | InterruptedException e) {
                // Reflection or interrupt failures are rethrown unchecked so the exchange does not
                // end silently.
                throw new IllegalStateException(e);
            }
        });
    }

    private static List<Contact> serverContacts() {
        try {
            // Every call fetches the list from the server again, so it always reflects the latest
            // state.
            return api().getContacts().execute().body().getItems();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String serverNames() {
        List<String> out = new ArrayList<>();
        // Gives a readable list of names, compared as a string in the form "[a, b]".
        for (Contact contact : serverContacts()) out.add(contact.getFormattedName());
        return out.toString();
    }

    /** The intent the screen started for a result, checked to open the given screen. */
    private static Intent next(Activity from, Class<?> type) {
        // Takes the next recorded start-for-result off the shadow's queue, so successive calls
        // return the starts in order.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void deliver(Activity caller, Intent request, Activity finished) {
        // Passes on exactly the code and intent the finished screen set, so a cancel or an OK
        // reaches the caller as it was.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String counter(SocialRowView row) {
        return ((TextView) row.findViewById(R.id.view_social_row_counter)).getText().toString();
    }

    private static String names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only attached children are read, so rows scrolled off screen are not listed.
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.friends_row_name)).getText().toString());
        }
        return out.toString();
    }

    private static File png() throws Exception {
        // The file goes into the app's cache directory and is overwritten on each call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x4 bitmap is enough for a valid image, and PNG ignores the quality value of 100.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the drawer row with this identifier once the drawer is open, and lets it close. */
    private static void openDrawerItem(MainActivity main, int identifier) throws Exception {
        View decor = main.getWindow().getDecorView();
        // Gives the drawer a full second to slide open before its list is searched.
        frames(decor, 1000);
        // Every ListView in the window is searched, because the drawer list is found by its type
        // rather than by an id.
        for (ListView list : all(decor, ListView.class, new ArrayList<>())) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof IDrawerItem && ((IDrawerItem) item).getIdentifier() == identifier) {
                    // The child at i is passed as the clicked view, so the item has to be laid out
                    // as a visible row.
                    list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                    // Lets the drawer close and the chosen screen settle.
                    frames(decor, 1200);
                    return;
                }
            }
        }
        // Reached only when no drawer item carries the identifier.
        throw new AssertionError("no drawer item " + identifier);
    }

    /** A finger swipe across the row, left to right. */
    private static void swipe(RecyclerView rows, int position) throws Exception {
        // Lets the layout settle first, so the view holder at that position exists and has its
        // final bounds.
        frames(rows, 300);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // The swipe runs along the vertical middle of the row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart, each one a tenth of the width further on. On a 1000 px list,
            // for example, x goes 105, 205, and so on up to 1005.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 5 + rows.getWidth() * i / 10f, y, 0));
        }
        // The finger lifts at t+110, past the right edge, so the swipe counts as complete.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 5 + rows.getWidth(), y, 0));
        // Gives the swipe-out animation and the removal time to finish.
        frames(rows, 1000);
    }

    /** A finger pull down from the top of the list. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The pull starts 10 px from the top and moves down 60 px per step, to 610, for a 600 px
        // pull in all.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + 60 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 610, 0));
        // The gesture alone has to start the refresh, or the test fails here.
        assertTrue(layout.isRefreshing());
        // Runs the spinner animation and lets the reload finish.
        frames(layout, 1000);
    }

    /**
     * Lets time pass while the window draws its frames with the current frame time, as the drawer
     * slide and the view animations (pull to refresh) need.
     */
    private static void frames(View view, int millis) throws Exception {
        View root = view.getRootView();
        // The hidden attach info of the root view holds the drawing time that animations read
        // while drawing.
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(root);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        // The canvas is the size of the root view, so the whole window is drawn in each frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // One frame every 20 ms, so 300 ms gives 15 frames and any remainder below 20 ms is
        // dropped.
        for (int i = 0; i < millis / 20; i++) {
            // The drawing time is set to the current uptime before each draw, so animations move
            // forward instead of freezing.
            drawingTime.setLong(info, SystemClock.uptimeMillis());
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Walks the tree depth first, adding every view of the type to out, which is the same list it
     * returns.
     */
    private static <V> List<V> all(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }
}
