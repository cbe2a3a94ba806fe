package ru.lorbenix.app;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StartActivity;
import ru.lorbenix.server.LorbenixServer;
import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the server stand-in runs before the app's first request, the device has
 * an Android id, and helpers wait for work that runs on the executor or OkHttp threads.
 */
public abstract class JobTestSupport {

    @Before
    public void startServer() {
        LorbenixServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    @After
    public void stopServer() {
        LorbenixServer.stop();
    }

    protected static Api api() {
        return LorbenixApp.getAppComponent().api();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Creates an account on the server stand-in, as the registration screen's request does. */
    protected static void register(String login, String password, String firstName) throws Exception {
        MultipartRequestParams params = new MultipartRequestParams()
                .addPart("first_name", firstName)
                .addPart("email", login)
                .addPart("password", password);
        assertTrue(api().register(params).execute().isSuccessful());
    }

    /**
     * Signs in through the start screen's form, as a person does, and returns the main screen
     * that it opens.
     */
    protected static MainActivity signIn(String login, String password) {
        // A person signed in before has left: the start screen must not sign them in by itself.
        LorbenixApp.getAppComponent().commonStore().setUser(null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.e_login)).setText(login);
        ((EditText) start.findViewById(R.id.e_pass)).setText(password);
        start.findViewById(R.id.b_enter).performClick();
        idleUntil("the main screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
