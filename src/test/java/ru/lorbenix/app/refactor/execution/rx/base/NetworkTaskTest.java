/*
 * Drives GetEventTask through NetworkTask with an Api built by a dynamic proxy that answers every
 * method with one FakeCall, and checks the message the failure callback receives for an error
 * response, a thrown IOException and an error body that is not JSON. Callbacks come through the
 * Robolectric main looper, which only runs posted work when idled, so run polls and idles until a
 * result appears.
 */
package ru.lorbenix.app.refactor.execution.rx.base;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Proxy;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.rx.task.GetEventTask;
import ru.welveria.ovsa.execution.executor.ThreadExecutor;
import ru.welveria.ovsa.execution.executor.UIThread;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkTaskTest {

    @Test
    public void nonSuccessResponseFailsWithTheServerMessage() throws Exception {
        // The 400 body maps a field to a list of messages, and the failure is expected to carry
        // the single message in that list.
        Response<Event> response = Response.error(400, ResponseBody.create(
                MediaType.parse("application/json"), "{\"email\":[\"Адрес уже занят\"]}"));

        assertEquals("Адрес уже занят", run(new FakeCall(response, null)));
    }

    @Test
    public void brokenCallFailsWithItsMessage() throws Exception {
        // An IOException thrown by execute reaches failure with its own message.
        assertEquals("Нет сети", run(new FakeCall(null, new IOException("Нет сети"))));
    }

    @Test
    public void errorBodyThatIsNoJsonGivesTheStatus() {
        Response<Event> response = Response.error(502, ResponseBody.create(
                MediaType.parse("text/html"), "<html><body>Bad gateway</body></html>"));

        // For an HTML body ApiError.from is expected to fall back to a message that starts with
        // the status code and a space.
        assertTrue(ApiError.from(response).getMessage().startsWith("502 "));
    }

    /**
     * Runs GetEventTask over an Api whose every call is the given one and gives what reaches the
     * main thread: the failure's message.
     */
    private static String run(Call<Event> call) throws InterruptedException {
        // The handler ignores the method and its arguments, so whichever Api method GetEventTask
        // calls, it gets the same call object.
        Api api = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class[]{Api.class},
                (proxy, method, args) -> call);
        GetEventTask task = new GetEventTask(new UIThread(), new ThreadExecutor(), api);
        // A one-slot array lets the anonymous subscriber hand its result back to this method.
        String[] result = new String[1];
        task.execute(1, new NetworkSubscriber<Event>() {
            @Override
            public void success(Event event) {
                // Success is recorded as a marker word, so a test expecting an error message fails
                // visibly if the call succeeds.
                result[0] = "success";
            }

            @Override
            public void failure(ApiError error) {
                result[0] = error.getMessage();
            }
        });
        // Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
        // round so posted callbacks run; with no callback it returns null.
        for (int i = 0; i < 250 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return result[0];
    }

    /**
     * Call whose execute throws the given IOException if there is one and otherwise returns the
     * given response; enqueue throws, so these tests pass only if the task uses execute.
     */
    private static class FakeCall implements Call<Event> {
        private final Response<Event> response;
        private final IOException error;

        FakeCall(Response<Event> response, IOException error) {
            this.response = response;
            this.error = error;
        }

        @Override
        public Response<Event> execute() throws IOException {
            if (error != null) throw error;
            return response;
        }

        @Override
        public void enqueue(Callback<Event> callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isExecuted() {
            return false;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Call<Event> clone() {
            // clone returns this same instance, so a clone keeps the same response or error.
            return this;
        }

        @Override
        public Request request() {
            return null;
        }
    }
}
