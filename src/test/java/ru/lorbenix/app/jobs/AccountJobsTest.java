/*
 * Drives the app's screens under Robolectric against LorbenixServer. Each test creates accounts
 * through JobTestSupport.register, or posts straight to the server with OkHttp through call and
 * token. It then clicks through StartActivity or MainActivity and checks views, toasts, dialogs,
 * the CommonStore and the profile as the server holds it. Results that arrive from other threads
 * are awaited with idleUntil, awaitToast and awaitDialog, while settle and frames only move the
 * main looper's clock on. The tests assume the server numbers the first event it creates as 1.
 */
package ru.lorbenix.app.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import ru.lorbenix.app.JobTestSupport;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.data.entity.Balance;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StartActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentBalance;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentCreateEvent;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentFeedback;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentFriends;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentHistory;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentStart;
import ru.lorbenix.server.LorbenixServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2-5, 7-9, 11 and 12 (start and account, the main screen's drawer, switches, balance,
 * feedback), run from their screens against the server stand-in. Job 1 (the launcher shows the
 * login form) is ru.lorbenix.app.AppStartTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestSupport {

    /**
     * The logins are also the accounts' e-mail addresses: register sends them as the email part,
     * and the sign-in form takes them as the login.
     */
    private static final String ANNA = "anna@example.ru";
    private static final String OLGA = "olga@example.ru";

    // ------------------------------------------------------------------ jobs

    @Test
    public void signInRegistersDeviceAndStoresNotifications() throws Exception {
        // Creates both accounts, an event and one chat comment before signing in, so the
        // notification is already on the server when sign-in fetches it.
        inviteAnnaAndComment();
        MainActivity main = signIn(ANNA, "secret1");
        // The device registration kept in the store must carry this process's Firebase token,
        // which shows that sign-in registered the device.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), store().getFcmDevice().getRegId());
        assertEquals(1, store().getChatNotifications().size());
        // The history row's badge counts the chat notifications: one, after the single comment.
        assertEquals("1", String.valueOf(historyItem(main).getBadge()));
        assertEquals(ANNA, store().getUser().getLogin());
        // The drawer header joins the first name given at registration with the last name set
        // through the profile call.
        assertEquals("Анна Смирнова", text(main.findViewById(R.id.menu_user_name)));
        // a build that is not debuggable logs no request bodies
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Checks every log line recorded so far. The line itself is the failure message, so a
            // failing run shows which line held the password.
            assertFalse(item.msg, item.msg.contains("secret1"));
        }
    }

    @Test
    public void nextStartSignsInByItself() throws Exception {
        register(ANNA, "secret1", "Анна");
        signIn(ANNA, "secret1");
        // The stored user is JSON in the app's SharedPreferences under the key user. Both the
        // login and the password must be in it, because the next start signs in from them.
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences(CommonStore.SETTINGS, 0)
                .getString("user", null);
        assertTrue(saved, saved.contains("\"login\":\"" + ANNA + "\"") && saved.contains("\"password\":\"secret1\""));
        // A fresh StartActivity that finds a stored user signs in by itself, opens MainActivity
        // and finishes itself.
        StartActivity next = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil("the main screen", () -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void registerWithAvatarThenBackToStart() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.b_register).performClick();
        // settle moves the clock on by one second, so the fragment transaction and its animation
        // complete.
        settle();
        View form = shown(start).getView();
        form.findViewById(R.id.register_agreement).performClick();
        // The agreement link opens the licence URL with ACTION_VIEW, outside the app.
        Intent agreement = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(start.getString(R.string.config_licence_url), agreement.getDataString());

        form.findViewById(R.id.view_avatar_selector_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the picker with a file URI of a small PNG, and the form must then show the
        // chosen image.
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        settle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.view_avatar_selector_image).getVisibility());

        type(form, R.id.e_reg_name, "Борис");
        type(form, R.id.e_reg_last_name, "Петров");
        type(form, R.id.e_reg_mail, "boris@example.ru");
        type(form, R.id.e_reg_phone, "+7 900 123-45-67");
        // The password keeps its trailing space. The token call below signs in with exactly this
        // text, so the form must send it untrimmed.
        type(form, R.id.e_reg_pass, "pw12345 ");
        ((CheckBox) form.findViewById(R.id.c_reg_agree)).setChecked(true);
        form.findViewById(R.id.b_r_register).performClick();
        // Waits for a dialog newer than the latest one so far, and the store must already hold the
        // new account when that dialog shows.
        AlertDialog done = awaitDialog();
        assertEquals("boris@example.ru", store().getUser().getLogin());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(shown(start) instanceof FragmentStart);
        // The start screen finds the new account stored, active, and signs in with it by itself.
        shadowOf(start).getNextStartedActivity();
        idleUntil("the main screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // Reads the profile back from the server with the new account's token, showing that the
        // last name, the phone and the avatar were uploaded and not only kept on the device.
        JsonObject profile = call(token("boris@example.ru", "pw12345 "), "profile/");
        assertEquals("Петров", profile.get("last_name").getAsString());
        assertEquals("+7 900 123-45-67", profile.get("phone").getAsString());
        assertTrue(profile.getAsJsonObject("userpic").size() > 0);
    }

    @Test
    public void reminderNeedsKnownValidEmail() throws Exception {
        register(ANNA, "secret1", "Анна");
        // Keeps the controller so that recreate() can destroy the activity and build it again from
        // its saved state, as a rotation does.
        ActivityController<StartActivity> screen = Robolectric.buildActivity(StartActivity.class).setup();
        screen.get().findViewById(R.id.b_reminder).performClick();
        settle();
        // The form stays through a rotation.
        StartActivity start = screen.recreate().get();
        settle();
        View form = shown(start).getView();
        EditText mail = form.findViewById(R.id.fragment_reminder_email);
        View submit = form.findViewById(R.id.fragment_reminder_submit);
        // Submit stays disabled while the address is empty, and also for an address without a
        // domain ending.
        assertFalse(submit.isEnabled());
        mail.setText("anna@example");
        assertFalse(submit.isEnabled());

        // Surrounding spaces do not block the address: with them, submit becomes enabled.
        mail.setText(" nobody@example.ru ");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // An unknown address brings the server's not-found message as a toast, and the form comes
        // back enabled for another try.
        assertEquals("Пользователь с таким e-mail не найден", awaitToast());
        assertTrue(mail.isEnabled() && submit.isEnabled());

        // A known address with a trailing space succeeds. Confirming the dialog returns to
        // FragmentStart.
        mail.setText(ANNA + " ");
        submit.performClick();
        AlertDialog done = awaitDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(shown(start) instanceof FragmentStart);
    }

    @Test
    public void logoutFromDrawerClearsTheSession() throws Exception {
        register(ANNA, "secret1", "Анна");
        register(OLGA, "olga-pw", "Ольга");
        String anna = token(ANNA, "secret1");
        // Funds a gift of a future event with 700, so the balance has a figure that must not
        // outlive the session.
        pay(anna, gift(anna, "2031-06-01 18:00", "101"), 700);
        MainActivity main = signIn(ANNA, "secret1");
        clickDrawer(main, MainActivity.ITEM_BILLING);
        View balance = shown(main).getView();
        // The balance loads in the background. The wait ends once the total counter shows the
        // amount with the ruble sign.
        idleUntil("the balance", () -> text(balance.findViewById(R.id.fragment_balance_counter_common)).equals("700 ₽"));
        clickDrawer(main, MainActivity.ITEM_LOGOUT);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logout clears the stored user and device registration, and sets the last social network
        // to -1.
        assertNull(store().getUser());
        assertNull(store().getFcmDevice());
        assertEquals(-1, store().getLastLoggedInSocialNetwork());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        settle();
        // With no stored user, the start screen stays on the form and opens nothing.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.findViewById(R.id.e_login).isShown());

        // The next person on this phone does not see Anna's money, even with the server away.
        MainActivity olga = signIn(OLGA, "olga-pw");
        // With the server stopped, the balance request fails, which the toast marks. The total
        // must stay empty rather than show the previous account's stored 700.
        LorbenixServer.stop();
        clickDrawer(olga, MainActivity.ITEM_BILLING);
        View screen = shown(olga).getView();
        awaitToast();
        assertEquals("", text(screen.findViewById(R.id.fragment_balance_counter_common)));
    }

    @Test
    public void drawerShowsEachScreenAndRefreshesTheBadge() throws Exception {
        String olga = inviteAnnaAndComment();
        MainActivity main = signIn(ANNA, "secret1");
        // Each row holds a drawer identifier, the fragment class expected in the container, and
        // the title resource the activity must show.
        Object[][] items = {
                {MainActivity.ITEM_BILLING, FragmentBalance.class, R.string.your_balance},
                {MainActivity.ITEM_HISTORY, FragmentHistory.class, R.string.event_history},
                {MainActivity.ITEM_FRIENDS, FragmentFriends.class, R.string.friends_list},
                {MainActivity.ITEM_FEEDBACK, FragmentFeedback.class, R.string.help},
                {MainActivity.ITEM_CREATE_EVENT, FragmentCreateEvent.class, R.string.create_event}};
        for (Object[] item : items) {
            // The drawer is opened before each click, so each pass also checks that it closes
            // after a selection.
            openDrawer(main);
            clickDrawer(main, (Integer) item[0]);
            assertEquals(item[1], shown(main).getClass());
            assertEquals(main.getString((Integer) item[2]), main.getTitle().toString());
            assertFalse(drawer(main).isDrawerOpen(Gravity.START));
        }

        assertEquals("1", String.valueOf(historyItem(main).getBadge()));
        // A second comment from the OLGA account on event 1 makes two notifications for the
        // signed-in account.
        call(olga, "comments/", "event", "1", "text", "Не забудьте подарки");
        openDrawer(main);
        // Opening the drawer must fetch the notifications again, so the badge reaches 2 without a
        // new sign-in.
        idleUntil("the badge", () -> "2".equals(String.valueOf(historyItem(main).getBadge())));
    }

    @Test
    public void switchesPostTheProfileAndKeepTheCredentials() throws Exception {
        register(ANNA, "secret1", "Анна");
        MainActivity main = signIn(ANNA, "secret1");
        // Switch 0 is profile visibility and switch 1 the e-mail subscription, counted among the
        // shown switch rows.
        CompoundButton visible = drawerSwitch(main, 0);
        CompoundButton mails = drawerSwitch(main, 1);
        assertTrue(visible.isChecked());
        assertFalse(mails.isChecked());

        visible.performClick();
        // Each tap posts the profile, and the stored user changes only once the response is
        // handled, hence the waits.
        idleUntil("the hidden profile", () -> store().getUser().getVisible() == 0);
        mails.performClick();
        idleUntil("the subscription", () -> store().getUser().getEmailSubscribe() == 1);

        // The server's profile holds both changes, and the stored user still has its login and
        // password after the update.
        JsonObject profile = call(token(ANNA, "secret1"), "profile/");
        assertEquals(0, profile.get("is_visible").getAsInt());
        assertEquals(1, profile.get("email_subscribe").getAsInt());
        assertEquals(ANNA, store().getUser().getLogin());
        assertEquals("secret1", store().getUser().getPassword());

        // Set from the code, the switches keep their rows; a tap on a switch's row keeps the screen.
        main.setMenuItemProfileVisibility(false);
        main.setMenuItemNotifications(true);
        ListAdapter rows = drawerList(main).getAdapter();
        int friends = drawerPosition(main, MainActivity.ITEM_FRIENDS);
        // Index 1 of main_menu_sections and index 8 of main_menu_items must name the two rows
        // right after Friends. This shows that setting the switches from code neither dropped nor
        // reordered rows.
        assertEquals(main.getResources().getStringArray(R.array.main_menu_sections)[1], ((Nameable) rows.getItem(friends + 1)).getName());
        assertEquals(main.getResources().getStringArray(R.array.main_menu_items)[8], ((Nameable) rows.getItem(friends + 2)).getName());
        openDrawer(main);
        // Clicks the second row after Friends. The fragment shown before must stay.
        drawerList(main).performItemClick(null, friends + 2, friends + 2);
        drawer(main).closeDrawer(Gravity.START);
        // Closing the drawer needs drawn frames before the container is checked.
        frames(main);
        // No other screen was opened in this test, so FragmentCreateEvent, the main screen's first
        // fragment, must still be shown.
        assertTrue(shown(main) instanceof FragmentCreateEvent);
    }

    @Test
    public void balanceShowsTotalReservedFreeAndRefreshes() throws Exception {
        register(ANNA, "secret1", "Анна");
        String anna = token(ANNA, "secret1");
        // Pays 300 to a gift of a future event and 200 to one of a past event. The expected
        // figures are a total of 500, 300 reserved for the future one and 200 free from the past
        // one.
        int future = gift(anna, "2031-06-01 18:00", "101");
        pay(anna, future, 300);
        pay(anna, gift(anna, "2020-06-01 18:00", "102"), 200);
        MainActivity main = signIn(ANNA, "secret1");
        clickDrawer(main, MainActivity.ITEM_BILLING);
        View screen = shown(main).getView();
        idleUntil("the balance", () -> text(screen.findViewById(R.id.fragment_balance_counter_common)).equals("500 ₽"));
        assertEquals("300 ₽", text(screen.findViewById(R.id.fragment_balance_counter_reserved)));
        assertEquals("200 ₽", text(screen.findViewById(R.id.fragment_balance_counter_free)));
        // The store keeps the same total the screen shows.
        assertEquals(500, store().getUserBalance().getBalance());

        // Another 150 on the future gift gives a total of 650 with 200 still free. Only a new
        // request can show these figures.
        pay(anna, future, 150);
        ((android.support.v4.widget.SwipeRefreshLayout) screen).setRefreshing(true);
        ((FragmentBalance) shown(main)).onRefresh();
        idleUntil("the refresh", () -> !((android.support.v4.widget.SwipeRefreshLayout) screen).isRefreshing());
        assertEquals("650 ₽", text(screen.findViewById(R.id.fragment_balance_counter_common)));
        assertEquals("200 ₽", text(screen.findViewById(R.id.fragment_balance_counter_free)));
    }

    @Test
    public void feedbackIsSentAndTheMessageCleared() throws Exception {
        register(ANNA, "secret1", "Анна");
        MainActivity main = signIn(ANNA, "secret1");
        clickDrawer(main, MainActivity.ITEM_FEEDBACK);
        View form = shown(main).getView();
        View send = form.findViewById(R.id.feedback_send);
        // The form is filled in from the signed-in user's first name and login.
        assertEquals("Анна", text(form.findViewById(R.id.feedback_name)));
        assertEquals(ANNA, text(form.findViewById(R.id.feedback_mail)));
        // Send stays disabled until the message has text.
        assertFalse(send.isEnabled());

        type(form, R.id.feedback_message, "Спасибо за приложение");
        assertTrue(send.isEnabled());
        send.performClick();
        assertEquals(main.getString(R.string.string_message_sent), awaitToast());
        // A successful send clears the message, which disables send again.
        assertEquals("", text(form.findViewById(R.id.feedback_message)));
        assertFalse(send.isEnabled());
    }

    // ------------------------------------------------------------------ error paths

    @Test
    public void wrongPasswordShowsTheServersMessageAndKeepsTheForm() throws Exception {
        register(ANNA, "secret1", "Анна");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The fields are looked up from the decor view, since the form is part of the activity's
        // own layout.
        type(start.getWindow().getDecorView(), R.id.e_login, ANNA);
        type(start.getWindow().getDecorView(), R.id.e_pass, "secret2");
        start.findViewById(R.id.b_enter).performClick();
        // A wrong password brings the server's error text as a toast. No activity starts, and the
        // form stays enabled.
        assertEquals("Неверный логин или пароль", awaitToast());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.findViewById(R.id.e_login).isEnabled() && start.findViewById(R.id.b_enter).isEnabled());

        // A retry on the same screen with the right password must still reach the main screen.
        type(start.getWindow().getDecorView(), R.id.e_pass, "secret1");
        start.findViewById(R.id.b_enter).performClick();
        idleUntil("the main screen", () -> shadowOf(start).peekNextStartedActivity() != null);
    }

    @Test
    public void storedPasswordThatNoLongerWorksShowsTheForm() throws Exception {
        register(ANNA, "secret1", "Анна");
        signIn(ANNA, "secret1");
        // Changes the password on the server directly, so the credentials the app stored no longer
        // sign in.
        call(token(ANNA, "secret1"), "password/set/", "password", "changed");
        StartActivity next = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The automatic sign-in fails. The stored user is removed, the loading view is gone and
        // the enter button is disabled.
        assertEquals("Неверный логин или пароль", awaitToast());
        assertNull(shadowOf(next).getNextStartedActivity());
        assertNull(store().getUser());
        assertEquals(View.GONE, next.findViewById(R.id.splash_loading).getVisibility());
        assertFalse(next.findViewById(R.id.b_enter).isEnabled());
    }

    @Test
    public void registrationChecksEachFieldThenTheServer() throws Exception {
        register(ANNA, "secret1", "Анна");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.b_register).performClick();
        settle();
        View form = shown(start).getView();
        View button = form.findViewById(R.id.b_r_register);
        // Each click reports the next empty field, in the order name, e-mail, password, as that
        // field's TextInputLayout error. Filling a field clears its error.
        button.performClick();
        assertEquals("Укажите имя", error(form, R.id.e_reg_name_cont));
        type(form, R.id.e_reg_name, "Анна");
        button.performClick();
        assertNull(error(form, R.id.e_reg_name_cont));
        assertEquals("Укажите e-mail", error(form, R.id.e_reg_mail_cont));
        type(form, R.id.e_reg_mail, ANNA);
        button.performClick();
        assertEquals("Укажите пароль", error(form, R.id.e_reg_pass_cont));
        type(form, R.id.e_reg_pass, "other");
        button.performClick();
        // With every field filled, the unchecked agreement is reported as a toast, not as a field
        // error.
        assertEquals("Примите пользовательское соглашение", ShadowToast.getTextOfLatestToast());

        ((CheckBox) form.findViewById(R.id.c_reg_agree)).setChecked(true);
        // Clears earlier toasts, so that awaitToast waits for the server's reply instead of
        // returning the agreement toast.
        ShadowToast.reset();
        button.performClick();
        // The button is disabled while the request is out, then enabled again after the
        // already-registered reply.
        assertFalse(button.isEnabled());
        assertEquals("Пользователь с таким e-mail уже зарегистрирован", awaitToast());
        assertTrue(button.isEnabled() && form.findViewById(R.id.e_reg_mail).isEnabled());
        assertNull(store().getUser());
    }

    @Test
    public void feedbackFromTheKeyboardChecksEmailAndMessage() throws Exception {
        register(ANNA, "secret1", "Анна");
        MainActivity main = signIn(ANNA, "secret1");
        clickDrawer(main, MainActivity.ITEM_FEEDBACK);
        View form = shown(main).getView();
        EditText message = form.findViewById(R.id.feedback_message);
        // The keyboard's send action runs the same checks as the button, and an empty message is
        // refused.
        message.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(main.getString(R.string.string_message_required), ShadowToast.getTextOfLatestToast());
        // With a message but the prefilled e-mail cleared, the e-mail check fails. Nothing is
        // sent, and the typed text stays.
        type(form, R.id.feedback_mail, "");
        type(form, R.id.feedback_message, "Вопрос");
        message.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(main.getString(R.string.string_email_required), ShadowToast.getTextOfLatestToast());
        assertTrue(message.isEnabled());
        assertEquals("Вопрос", text(message));
    }

    @Test
    public void balanceKeepsTheStoredFiguresWhenTheServerIsAway() throws Exception {
        register(ANNA, "secret1", "Анна");
        MainActivity main = signIn(ANNA, "secret1");
        // Puts figures in the store as an earlier session would. Reserved 250 of 1000 leaves 750,
        // which the screen must show as free while the server is away.
        store().setUserBalance(new Gson().fromJson("{\"total\":1000,\"reserved\":250}", Balance.class));
        LorbenixServer.stop();
        clickDrawer(main, MainActivity.ITEM_BILLING);
        View screen = shown(main).getView();
        awaitToast();
        assertEquals("1000 ₽", text(screen.findViewById(R.id.fragment_balance_counter_common)));
        assertEquals("250 ₽", text(screen.findViewById(R.id.fragment_balance_counter_reserved)));
        assertEquals("750 ₽", text(screen.findViewById(R.id.fragment_balance_counter_free)));
    }

    // ------------------------------------------------------------------ helpers

    private static CommonStore store() {
        return LorbenixApp.getAppComponent().commonStore();
    }

    /**
     * Olga invites Anna (by e-mail) to her event 1 and writes in its chat: one notification for
     * Anna. Returns Olga's token.
     */
    private static String inviteAnnaAndComment() throws Exception {
        // The OLGA account adds a contact whose e-mail is ANNA, puts that contact's id in the
        // event's guest list, then comments on event 1, the first event the server created.
        register(OLGA, "olga-pw", "Ольга");
        register(ANNA, "secret1", "Анна");
        // Gives the ANNA account a last name through the profile call, which the drawer header
        // shows later.
        call(token(ANNA, "secret1"), "profile/", "last_name", "Смирнова");
        String olga = token(OLGA, "olga-pw");
        String contact = call(olga, "contacts/", "first_name", "Анна", "email", ANNA).get("id").getAsString();
        call(olga, "events/", "name", "Юбилей", "date", "2031-05-01 18:00", "guests_list", contact);
        call(olga, "comments/", "event", "1", "text", "Ждём всех!");
        return olga;
    }

    /** Creates an event of the user's with one gift and returns the gift's id. */
    private static int gift(String token, String date, String product) throws Exception {
        // The server answers with the event, including selected_presents. The id of the first
        // entry is the gift to pay for.
        return call(token, "events/", "name", "Праздник", "date", date, "presents", product)
                .getAsJsonArray("selected_presents").get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static void pay(String token, int gift, int amount) throws Exception {
        call(token, "payment/present/", "present", String.valueOf(gift), "amount", String.valueOf(amount), "visible", "1");
        // Marks the payment just created as paid, directly on the server, so that the balance
        // includes it.
        LorbenixServer.markPaid(LorbenixServer.lastPaymentId());
    }

    /** A POST to the server stand-in as another device would send it. */
    private static JsonObject call(String token, String path, String... fields) throws Exception {
        // The fields alternate between name and value. An odd count throws on fields[i + 1].
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder()
                .url(System.getProperty(LorbenixServer.PROPERTY) + "/api/" + path).post(form.build());
        if (token != null) {
            // Sends the header as Token followed by the key. A null token sends the request
            // without it, as token() does.
            request.header("Authorization", "Token " + token);
        }
        // Uses a separate OkHttpClient, not the app's client. The body must be a JSON object, or
        // getAsJsonObject throws.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static String token(String login, String password) throws Exception {
        // A reply without a token field makes get return null, so getAsString throws and the test
        // fails here.
        return call(null, "signin/get-token/", "username", login, "password", password).get("token").getAsString();
    }

    private static void settle() {
        // idleFor moves the looper's clock on by one second and runs everything that falls due,
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the drawer slide: frames drawn while the clock moves on. */
    private static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap follows the decor view's size but is at least 1 by 1, since createBitmap
        // throws on zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888));
        // 60 steps of 20 ms move the clock on by 1.2 seconds, with one draw per step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    private static DrawerLayout drawer(MainActivity main) {
        // Returns the first DrawerLayout found depth first under the decor view.
        return find(main.getWindow().getDecorView(), DrawerLayout.class);
    }

    private static void openDrawer(MainActivity main) {
        drawer(main).openDrawer(Gravity.START);
        frames(main);
    }

    private static ListView drawerList(MainActivity main) {
        // The drawer's rows are the first ListView under slider_layout.
        return find(main.findViewById(R.id.slider_layout), ListView.class);
    }

    private static int drawerPosition(MainActivity main, int identifier) {
        ListAdapter adapter = drawerList(main).getAdapter();
        // Searches the adapter, not the child views, so rows out of sight are found too. Entries
        // that are not drawer items are skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof IDrawerItem && ((IDrawerItem) item).getIdentifier() == identifier) {
                return i;
            }
        }
        throw new AssertionError("no drawer item " + identifier);
    }

    private static PrimaryDrawerItem historyItem(MainActivity main) {
        // The history row is a PrimaryDrawerItem, whose badge shows the notification count.
        return (PrimaryDrawerItem) drawerList(main).getAdapter().getItem(drawerPosition(main, MainActivity.ITEM_HISTORY));
    }

    /** The drawer's n-th switch row, as shown. */
    private static CompoundButton drawerSwitch(MainActivity main, int n) {
        ListView list = drawerList(main);
        // found counts only shown switches, so n indexes the visible switches in list order. Rows
        // without a child view are not searched.
        for (int i = 0, found = 0; i < list.getChildCount(); i++) {
            CompoundButton button = list.getChildAt(i).findViewById(R.id.switchView);
            // found++ compares before it adds, so n = 0 matches the first shown switch.
            if (button != null && button.isShown() && found++ == n) {
                return button;
            }
        }
        throw new AssertionError("no switch " + n);
    }

    private static void clickDrawer(MainActivity main, int identifier) {
        ListView list = drawerList(main);
        int position = drawerPosition(main, identifier);
        // Child views are indexed from the first visible position. The row is null when it is off
        // screen.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // performItemClick calls the list's item listener as a tap would. frames then lets the
        // drawer close and the fragment change.
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        frames(main);
    }

    private static Fragment shown(FragmentActivity activity) {
        // Returns the fragment now in R.id.container, the screen's content area.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Searches depth first from root itself and returns the first view of the type, or null
        // when there is none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String error(View form, int id) {
        CharSequence error = ((TextInputLayout) form.findViewById(id)).getError();
        // A layout with no error gives null, so assertNull can check that an error was cleared.
        return error == null ? null : error.toString();
    }

    private static String awaitToast() {
        // Ends on any toast shown so far. Callers reset ShadowToast first when an older toast must
        // not count.
        idleUntil("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static AlertDialog awaitDialog() {
        Object before = ShadowDialog.getLatestDialog();
        // Compares by identity with the dialog that was latest before the wait, so only a new
        // dialog ends it.
        idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A small picture in the app's files, as a gallery would hand one over. */
    private static File png() throws Exception {
        // Writes the file to the app's files folder, so the URI handed to the form points at a
        // readable image.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 4 by 4 bitmap makes a valid PNG.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
