/*
 * Robolectric tests that drive the profile screens the way a user does and check what reaches the
 * local store and the server. Each test registers an account, signs in to get a MainActivity, and
 * opens EditProfileActivity through openProfile. It then types into fields, clicks, and waits with
 * idleUntil for asynchronous answers. Checks are made against the CommonStore from store(), the
 * server profile read back through api(), and result codes. A finished screen's result reaches its
 * caller only when the test passes it on with receiveResult. For that reason, drawer and button
 * states are checked only after that hand-over.
 */
package ru.lorbenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import ru.lorbenix.app.JobTestSupport;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ConfirmPhoneActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EditProfileActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PasswordResetActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StartActivity;
import ru.lorbenix.server.LorbenixServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: the profile screen from the drawer header's settings icon; saving the profile, changing
 * the password, confirming the phone and deleting the profile, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends JobTestSupport {

    /**
     * Saves every editable field plus an avatar, then checks the app store, the server copy, the
     * drawer header and the next automatic sign-in.
     */
    @Test
    public void editedProfileIsSavedAndShownInTheDrawerHeader() throws Exception {
        register("anna@example.com", "secret1", "Анна");
        MainActivity main = signIn("anna@example.com", "secret1");
        EditProfileActivity edit = openProfile(main);
        // The first-name field starts filled with the name given at registration.
        assertEquals("Анна", text(edit, R.id.activity_edit_profile_first_name));

        type(edit, R.id.activity_edit_profile_first_name, "Мария");
        type(edit, R.id.activity_edit_profile_last_name, "Иванова");
        type(edit, R.id.activity_edit_profile_mail, "maria@example.com");
        type(edit, R.id.activity_edit_profile_phone, "+7 999 123-45-67");
        // The avatar is picked before saving, so the save carries it and the server profile later
        // has a picture URL.
        pickAvatar(edit);
        edit.findViewById(R.id.activity_edit_profile_save).performClick();
        // The edit screen finishing is the only sign the test has that the server accepted the
        // save.
        idleUntil("the profile saved", edit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        User stored = store().getUser();
        assertEquals("Мария Иванова", stored.getFullName());
        assertEquals("maria@example.com", stored.getEmail());
        // Login follows the new e-mail, while the stored password stays as registered; the later
        // automatic sign-in relies on both.
        assertEquals("maria@example.com", stored.getLogin());
        assertEquals("secret1", stored.getPassword());
        // Reads the profile straight from the server, apart from the app's own store, to prove the
        // phone and picture were sent.
        User server = api().getProfile().execute().body();
        assertEquals("+7 999 123-45-67", server.getPhone());
        assertNotNull(server.getUserPicture().getUrl100(false));

        // Robolectric does not deliver activity results by itself, so the header only updates once
        // the result is handed to main.
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        assertEquals("Мария Иванова", text(main, R.id.menu_user_name));

        // The next start signs in by itself with the new e-mail.
        StartActivity again = start(StartActivity.class, new Intent());
        // Peeks rather than takes, so the started intent is still queued for
        // getNextStartedActivity on the next line.
        idleUntil("the automatic sign-in", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("Мария Иванова", text(start(MainActivity.class, shadowOf(again).getNextStartedActivity()), R.id.menu_user_name));
    }

    @Test
    public void profileWithoutNameOrWithTakenMailIsNotSaved() throws Exception {
        register("boris@example.com", "pw-boris", "Борис");
        register("taken@example.com", "pw-taken", "Занят");
        EditProfileActivity edit = openProfile(signIn("boris@example.com", "pw-boris"));

        // A name of only spaces is refused before any request, which is why the toast is checked
        // at once with no wait.
        type(edit, R.id.activity_edit_profile_first_name, "  ");
        edit.findViewById(R.id.activity_edit_profile_save).performClick();
        assertEquals("Укажите имя", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.activity_edit_profile_first_name, "Борис");
        type(edit, R.id.activity_edit_profile_mail, "taken@example.com");
        edit.findViewById(R.id.activity_edit_profile_save).performClick();
        // The save button is enabled again once the server has answered, so waiting on it replaces
        // waiting on the toast.
        idleUntil("the server's answer", () -> edit.findViewById(R.id.activity_edit_profile_save).isEnabled());
        assertEquals("Пользователь с таким e-mail уже зарегистрирован", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // After the refusal the store still holds the old e-mail.
        assertEquals("boris@example.com", store().getUser().getEmail());
    }

    @Test
    public void changedPasswordIsUsedByTheNextSignIn() throws Exception {
        register("vera@example.com", "old-pass", "Вера");
        EditProfileActivity edit = openProfile(signIn("vera@example.com", "old-pass"));
        edit.findViewById(R.id.activity_edit_profile_change_password).performClick();
        // The change-password screen is started for a result with its own request code, which the
        // edit screen uses to tell the answer apart.
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(PasswordResetActivity.REQUEST_CHANGE_PASSWORD, next.requestCode);
        PasswordResetActivity reset = start(PasswordResetActivity.class, next.intent);
        View submit = reset.findViewById(R.id.activity_password_reset_submit);
        // Submit starts disabled while the password fields are empty.
        assertFalse(submit.isEnabled());

        // The confirmation differs from the new password only in the case of its last letter, so
        // the comparison must be case-sensitive to refuse it locally.
        fillPasswords(reset, "old-pass", "new-pass", "new-pasS");
        submit.performClick();
        assertEquals("Пароли не совпадают", ShadowToast.getTextOfLatestToast());

        // The passwords match, so this request reaches the server and is refused there for the
        // wrong current password.
        fillPasswords(reset, "wrong", "new-pass", "new-pass");
        submit.performClick();
        idleUntil("the server's refusal", () -> "Неверный текущий пароль".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change leaves the stored password untouched.
        assertEquals("old-pass", store().getUser().getPassword());

        fillPasswords(reset, "old-pass", "new-pass", "new-pass");
        submit.performClick();
        idleUntil("the password changed", () -> "Пароль изменён".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals("new-pass", store().getUser().getPassword());

        // The next start signs in by itself with the stored login and the new password.
        shadowOf(reset).clearNextStartedActivities();
        StartActivity again = start(StartActivity.class, new Intent());
        idleUntil("the automatic sign-in", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Saves a phone, then confirms it with the code the server recorded, going through a wrong
     * code and a resend first.
     */
    @Test
    public void phoneIsConfirmedWithTheCodeFromTheSms() throws Exception {
        register("gleb@example.com", "pw-gleb", "Глеб");
        MainActivity main = signIn("gleb@example.com", "pw-gleb");
        EditProfileActivity edit = openProfile(main);
        View confirm = edit.findViewById(R.id.activity_edit_profile_confirm_phone);
        // The confirm button is hidden until a phone has been saved.
        assertEquals(View.GONE, confirm.getVisibility());
        type(edit, R.id.activity_edit_profile_phone, "+7 912 000-11-22");
        edit.findViewById(R.id.activity_edit_profile_save).performClick();
        idleUntil("the profile saved", edit::isFinishing);

        // The profile is reopened after the hand-over so the new screen loads the saved phone and
        // shows the confirm button.
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        edit = openProfile(main);
        confirm = edit.findViewById(R.id.activity_edit_profile_confirm_phone);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(RequestCodes.REQUEST_CONFIRM_PHONE, next.requestCode);
        ConfirmPhoneActivity phone = start(ConfirmPhoneActivity.class, next.intent);
        assertEquals("+7 912 000-11-22", text(phone, R.id.activity_confirmPhone_phone));
        // The code exists on the server only after the confirm screen has asked for it, hence the
        // wait.
        idleUntil("the code sent", () -> LorbenixServer.phoneCode("gleb@example.com") != null);
        String first = LorbenixServer.phoneCode("gleb@example.com");

        View submit = phone.findViewById(R.id.activity_confirmPhone_submit);
        // Picks whichever of "0000" and "1111" is not the real code, so the attempt is surely
        // wrong. For example, a real code of "0000" sends "1111".
        type(phone, R.id.activity_confirmPhone_input, first.equals("0000") ? "1111" : "0000");
        submit.performClick();
        idleUntil("the server's refusal", submit::isEnabled);
        assertEquals("Неверный код подтверждения", ShadowToast.getTextOfLatestToast());

        // Resending disables submit until the new code is out, so typing a code meanwhile must not
        // enable it.
        phone.findViewById(R.id.activity_confirmPhone_resend).performClick();
        type(phone, R.id.activity_confirmPhone_input, "2222");
        assertFalse("no submit while the code is sent again", submit.isEnabled());
        idleUntil("the code sent again", submit::isEnabled);
        // The code is read again because the resend replaced it. The surrounding spaces show the
        // input is trimmed before sending.
        type(phone, R.id.activity_confirmPhone_input, " " + LorbenixServer.phoneCode("gleb@example.com") + " ");
        submit.performClick();
        idleUntil("the phone confirmed", phone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        assertTrue(api().getProfile().execute().body().isPhoneVerified());

        // The confirm view here is the one from the reopened screen, so it hides only after this
        // hand-over.
        shadowOf(edit).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, confirm.getVisibility());
        assertTrue(store().getUser().isPhoneVerified());
    }

    @Test
    public void deletedProfileLogsOutAndNoLongerSignsIn() throws Exception {
        register("dina@example.com", "pw-dina", "Дина");
        MainActivity main = signIn("dina@example.com", "pw-dina");
        EditProfileActivity edit = openProfile(main);
        edit.findViewById(R.id.activity_edit_profile_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("the profile deleted", edit::isFinishing);
        // Deletion uses its own result code rather than RESULT_OK, and the main screen reacts to
        // it differently.
        assertEquals(EditProfileActivity.RESULT_PROFILE_DELETED, shadowOf(edit).getResultCode());

        // Handing back that code makes main finish, clear the stored user and return to the start
        // screen.
        shadowOf(main).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        assertTrue(main.isFinishing());
        assertNull(store().getUser());
        assertEquals(StartActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Signing in by hand with the old credentials is refused, and no user is stored
        // afterwards.
        StartActivity start = start(StartActivity.class, new Intent());
        type(start, R.id.e_login, "dina@example.com");
        type(start, R.id.e_pass, "pw-dina");
        start.findViewById(R.id.b_enter).performClick();
        idleUntil("the refusal", () -> "Неверный логин или пароль".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store().getUser());
    }

    private static EditProfileActivity openProfile(MainActivity main) {
        // The settings icon in the drawer header starts the profile screen for a result with
        // request code 0.
        main.findViewById(R.id.menu_user_settings).performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, next.requestCode);
        return start(EditProfileActivity.class, next.intent);
    }

    /** Picks an image file from the gallery through the avatar's "add" area. */
    private static void pickAvatar(EditProfileActivity edit) throws Exception {
        edit.findViewById(R.id.view_avatar_selector_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A small file of four bytes named me.jpg is written to the app's files directory and
        // returned as the picked content.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The remove control turns enabled once the picked image is shown, which ends the wait.
        idleUntil("the avatar shown", () -> edit.findViewById(R.id.view_avatar_remove).isEnabled());
    }

    /**
     * Fills the current, new and confirmation fields in that order; the confirmation is compared
     * with the new password.
     */
    private static void fillPasswords(PasswordResetActivity reset, String old, String fresh, String again) {
        type(reset, R.id.activity_password_reset_old_pass, old);
        type(reset, R.id.activity_password_reset_new_pass, fresh);
        type(reset, R.id.activity_password_reset_confirm, again);
    }

    private static CommonStore store() {
        // The same CommonStore instance the app uses, reached through the application component,
        // so the test sees exactly what the screens saved.
        return LorbenixApp.getAppComponent().commonStore();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads a view's current text as a String for comparison.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
