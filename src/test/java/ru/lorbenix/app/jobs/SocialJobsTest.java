/*
 * Drives the start screen, the friends screens, the contact list and the add-friend form under
 * Robolectric, with accounts and friend lists set up through Odnoklassniki and MailRuStub before
 * each screen is built. Activities are never launched by the platform here: each test reads the
 * intent a screen started through shadowOf, builds the next activity from it, and passes that
 * activity's result code and intent back with receiveResult. Work that completes later is awaited
 * with idleUntil, or by idling the main looper, before a toast, status or counter is read. The
 * private helpers at the end chain these steps for the Mail.ru page, the main screen's user name,
 * a row's counter and finding a started activity.
 */
package ru.lorbenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ru.lorbenix.app.JobTestSupport;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.presentation.view.custom.SocialRowView;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddFriendActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.FriendsActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MLAuthActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StartActivity;
import ru.lorbenix.stub.mailru.MailRuStub;
import ru.ok.android.sdk.Odnoklassniki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6, 33 and the social rows of 30: sign-in with OK and Mail.ru from the start screen, the
 * networks without a client, and a network's friends counted, browsed and imported into the own
 * contacts, on the OK SDK and Mail.ru stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest extends JobTestSupport {

    @Test
    public void okSignInOpensTheMainScreenAndIsReplayedOnTheNextStart() {
        Odnoklassniki.setUpAccount("ok-101", "Ольга", "Петрова", "olga@ok.test");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.auth_ok).performClick();
        // The register button is read straight after the click, without idling the looper first,
        // and must already be disabled.
        assertFalse(start.findViewById(R.id.b_register).isEnabled());
        assertEquals("Ольга Петрова", userName(started(start, MainActivity.class)));
        assertEquals("olga@ok.test", start.getCommonStore().getUser().getEmail());
        // The recorded network is 3 after an OK sign-in; the Mail.ru test expects 6, and every
        // failed or unavailable sign-in here keeps -1.
        assertEquals(3, start.getCommonStore().getLastLoggedInSocialNetwork());

        // A fresh StartActivity with no click must still start MainActivity on its own, which
        // shows that the OK sign-in is kept and run again at start-up.
        StartActivity next = Robolectric.buildActivity(StartActivity.class).setup().get();
        started(next, MainActivity.class);
    }

    @Test
    public void okSignInWithoutAnAccountShowsTheErrorAndIsNotReplayed() {
        Odnoklassniki.clearAccount();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.auth_ok).performClick();
        idleUntil("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Вход в Одноклассники не выполнен", ShadowToast.getTextOfLatestToast());
        // After the failure both the OK button and the login field are enabled again, and neither
        // a user nor a network is stored.
        assertTrue(start.findViewById(R.id.auth_ok).isEnabled());
        assertTrue(start.findViewById(R.id.e_login).isEnabled());
        assertNull(start.getCommonStore().getUser());
        assertEquals(-1, start.getCommonStore().getLastLoggedInSocialNetwork());
    }

    @Test
    public void mailRuSignInThroughItsPageAfterACancelledOne() {
        MailRuStub.start();
        MailRuStub.setUpAccount("ml-1", "Мария", "Иванова", "maria@mail.test");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.auth_ml).performClick();
        // The first Mail.ru page is never built; its request is answered as cancelled with no
        // data, which must give the cancel toast and re-enable the button.
        IntentForResult page = shadowOf(start).getNextStartedActivityForResult();
        shadowOf(start).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        idleUntil("the cancel", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Отменено", ShadowToast.getTextOfLatestToast());
        assertTrue(start.findViewById(R.id.auth_ml).isEnabled());

        start.findViewById(R.id.auth_ml).performClick();
        // A second click starts a new page, and mailRuPage drives it through the redirect, so this
        // time the result is RESULT_OK.
        assertEquals(Activity.RESULT_OK, mailRuPage(start, MailRuStub.redirectUrl()));
        assertEquals("Мария Иванова", userName(started(start, MainActivity.class)));
        assertEquals("maria@mail.test", start.getCommonStore().getUser().getEmail());
        assertEquals(6, start.getCommonStore().getLastLoggedInSocialNetwork());
    }

    @Test
    public void vkGoogleAndFacebookAreNotAvailable() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        int[] buttons = {R.id.auth_vk, R.id.auth_google, R.id.auth_fb};
        String[] names = {"ВКонтакте", "Google", "Facebook"};
        // Each button is clicked in turn and the looper idled so that its toast is posted; the
        // expected text pairs names[i] with buttons[i], so both arrays must keep the same order.
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(names[i] + ": вход недоступен в этой версии", ShadowToast.getTextOfLatestToast());
            assertTrue(start.findViewById(buttons[i]).isEnabled());
            assertEquals(-1, start.getCommonStore().getLastLoggedInSocialNetwork());
        }
    }

    @Test
    public void okFriendsAreCountedBrowsedAndOneIsImportedIntoOwnContacts() throws Exception {
        register("nina@test.ru", "secret1", "Нина");
        MainActivity main = signIn("nina@test.ru", "secret1");
        String picture = System.getProperty("lorbenix.server") + "/media/0/none.png";
        Odnoklassniki.setUpAccount("ok-101", "Ольга", "Петрова", null);
        Odnoklassniki.addFriend("ok-201", "Иван", "Сидоров", "1990-05-12", picture);
        // a hidden birthday and no picture
        Odnoklassniki.addFriend("ok-202", "Анна", "Козлова", null, null);
        for (int i = 0; i < 100; i++) {
            // more than one users.getInfo batch of 99
            Odnoklassniki.addFriend("ok-3" + i, "Друг", "Номер " + i, "2000-01-01", picture);
        }
        main.showFragment(MainActivity.ITEM_FRIENDS);
        shadowOf(Looper.getMainLooper()).idle();
        SocialRowView jm = main.findViewById(R.id.fragment_friends_row_jm);
        SocialRowView ok = main.findViewById(R.id.fragment_friends_row_ok);
        // The own-contacts row must be synced and read 0 before anything is imported, so the later
        // 1 can only come from the import.
        idleUntil("own contacts", () -> jm.getStatus() == SocialRowView.Status.SYNCED);
        assertEquals("0", count(jm));

        ok.performClick();
        // Waiting until the row leaves SYNCING, rather than for SYNCED, lets a failed sync reach
        // the counter check instead of timing out; 102 is the two named friends plus the 100
        // numbered ones.
        idleUntil("OK friends", () -> ok.getStatus() != SocialRowView.Status.SYNCING);
        assertEquals("102", count(ok));

        // A second click on the synced row opens the friends list for a result, with id extra 3,
        // the same number recorded after an OK sign-in.
        ok.performClick();
        IntentForResult list = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, list.intent.getIntExtra("id", 0));
        ContactListActivity friends = Robolectric.buildActivity(ContactListActivity.class, list.intent).setup().get();
        RecyclerView rows = friends.findViewById(R.id.activity_contact_list_list);
        ((EditText) friends.findViewById(R.id.activity_contact_list_filter)).setText("Ив");
        // "Ив" matches only Иван Сидоров among the 102 friends, so the single row is his; waiting
        // on the child count as well as the adapter count makes sure the row is laid out before it
        // is clicked.
        idleUntil("the filter", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.friends_row_cont).performClick();

        IntentForResult add = shadowOf(friends).getNextStartedActivityForResult();
        AddFriendActivity form = Robolectric.buildActivity(AddFriendActivity.class, add.intent).setup().get();
        assertEquals("Сидоров", ((EditText) form.findViewById(R.id.activity_add_friend_last_name)).getText().toString());
        // The form is filled from the chosen friend, with the birthday 1990-05-12 shown as
        // 12.05.1990.
        assertEquals("12.05.1990", ((EditText) form.findViewById(R.id.activity_add_friend_birthday)).getText().toString());
        form.findViewById(R.id.activity_add_friend_submit).performClick();
        idleUntil("the import", form::isFinishing);
        // Results are handed back by hand in order: the form's to the list, then the list's to the
        // main screen after the back press, and only then does the own-contacts row sync again.
        shadowOf(friends).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        friends.onBackPressed();
        shadowOf(main).receiveResult(list.intent, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        idleUntil("own contacts again", () -> "1".equals(count(jm)));

        // With the counter at 1 the server holds one contact, which must carry origin 3 and the
        // friend's OK id.
        List<Contact> own = api().getContacts().execute().body().getItems();
        assertEquals("Иван", own.get(0).getFirstName());
        assertEquals(3, own.get(0).getOrigin());
        assertEquals("ok-201", own.get(0).getSocialId());
    }

    @Test
    public void okFriendsWhoseLoadFailedShowTheErrorKeepTheirModeAndLeaveWithNoResult() {
        // the OK service has no session for this install: its friends load fails
        Odnoklassniki.setUpAccount("ok-101", "Ольга", "Петрова", null);
        // The list is opened directly with id 3, and no OK sign-in happened in this test.
        ContactListActivity friends = Robolectric.buildActivity(ContactListActivity.class, new Intent().putExtra("id", 3)).setup().get();
        idleUntil("the error", () -> "Нет входа в Одноклассники".equals(ShadowToast.getTextOfLatestToast()));
        // Switching the list's mode through the menu after the failed load must leave the actions
        // panel hidden.
        shadowOf(friends).clickMenuItem(R.id.action_contact_list);
        assertEquals(View.GONE, friends.findViewById(R.id.activity_contact_list_actions).getVisibility());
        friends.onBackPressed();
        assertTrue(friends.isFinishing());
        // Going back from the list after the failure leaves RESULT_CANCELED as its result code.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(friends).getResultCode());
    }

    @Test
    public void friendsRowsOfMailRuOkAndThePhoneBook() {
        MailRuStub.start();
        MailRuStub.setUpAccount("ml-1", "Мария", "Иванова", "maria@mail.test");
        Odnoklassniki.setUpAccount("ok-101", "Ольга", "Петрова", null);
        FriendsActivity screen = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        SocialRowView ml = screen.findViewById(R.id.fragment_friends_row_ml);
        SocialRowView ok = screen.findViewById(R.id.fragment_friends_row_ok);
        SocialRowView ph = screen.findViewById(R.id.fragment_friends_row_ph);
        // The fade over the rows is hidden once the own contacts have loaded, and the rows are
        // clicked only after that.
        idleUntil("own contacts", () -> screen.findViewById(R.id.fragment_friends_fade).getVisibility() == View.GONE);

        // the page signs in, but the account is gone before its users.getInfo
        ml.performClick();
        // The redirect is taken while the account still exists and used after it is cleared, so
        // the page signs in but the user lookup then fails, the page returns RESULT_CANCELED and
        // the row stays NOT_LOGGED_IN.
        String redirect = MailRuStub.redirectUrl();
        MailRuStub.clearAccount();
        assertEquals(Activity.RESULT_CANCELED, mailRuPage(screen, redirect));
        assertEquals("Отменено", ShadowToast.getTextOfLatestToast());
        assertEquals(SocialRowView.Status.NOT_LOGGED_IN, ml.getStatus());

        MailRuStub.setUpAccount("ml-1", "Мария", "Иванова", "maria@mail.test");
        MailRuStub.addFriend("ml-2", "Пётр", "Смирнов", "petr@mail.test", "01.02.1985");
        // 201 friends are set up, Пётр plus 200 numbered ones, and the row must still show 200.
        for (int i = 0; i < 200; i++) {
            // only the first 200 friends are asked for
            MailRuStub.addFriend("ml-3" + i, "Друг", "Номер " + i, null, null);
        }
        ml.performClick();
        assertEquals(Activity.RESULT_OK, mailRuPage(screen, MailRuStub.redirectUrl()));
        idleUntil("Mail.ru friends", () -> ml.getStatus() == SocialRowView.Status.SYNCED);
        assertEquals("200", count(ml));

        ok.performClick();
        idleUntil("OK friends", () -> ok.getStatus() == SocialRowView.Status.SYNCED);
        // The OK account here has no friends added, so its synced row reads 0.
        assertEquals("0", count(ok));

        ph.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Телефонная книга: вход недоступен в этой версии", ShadowToast.getTextOfLatestToast());
        // The phone-book row only shows the unavailable toast and stays NOT_LOGGED_IN.
        assertEquals(SocialRowView.Status.NOT_LOGGED_IN, ph.getStatus());
    }

    /** Opens the Mail.ru page that host started, lets it redirect, and returns its result to host. */
    private static int mailRuPage(Activity host, String redirect) {
        // Idling first lets the host's start of the page run, so the next started-for-result
        // intent is the page's.
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        MLAuthActivity page = Robolectric.buildActivity(MLAuthActivity.class, started.intent).setup().get();
        WebView web = page.findViewById(R.id.ml_auth_webview);
        // Passing the redirect straight to the page's WebViewClient stands in for the page loading
        // it; the page then finishes on its own.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        idleUntil("the Mail.ru page", page::isFinishing);
        shadowOf(host).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Idling again lets the host handle the result, such as showing a toast, before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getResultCode();
    }

    /** The drawer header's name on the main screen that intent opens. */
    private static String userName(Intent intent) {
        // The main screen is built from the intent the start screen produced, so the name comes
        // from whatever that intent carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return ((TextView) main.findViewById(R.id.menu_user_name)).getText().toString();
    }

    private static String count(SocialRowView row) {
        // The counter text is returned as shown, so an empty or unsynced row gives whatever the
        // view currently displays.
        return ((TextView) row.findViewById(R.id.view_social_row_counter)).getText().toString();
    }

    /** Waits for host to start an activity of the given type, passing over others it started. */
    private static Intent started(Activity host, Class<?> type) {
        // A one-element array holds the match because the lambda can only read local variables
        // that are effectively final.
        Intent[] found = new Intent[1];
        idleUntil(type.getSimpleName(), () -> {
            // Each pass drains started intents until a match is found; intents passed over are
            // consumed and cannot be fetched again from this host.
            for (Intent i = shadowOf(host).getNextStartedActivity(); i != null && found[0] == null;
                 i = shadowOf(host).getNextStartedActivity()) {
                if (i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // idleUntil only returns once a match is found, so the intent returned here is never null.
        return found[0];
    }
}
