/*
 * Runs the presenters with their real tasks against LorbenixServer under Robolectric, with one
 * Recorder serving as every view. setUp starts the server, builds WebClient and its Api, and
 * registers a new account whose login embeds System.nanoTime, so each test has its own user. Tasks
 * deliver through UIThread, so await idles the main looper while polling a Recorder field, and
 * fails after 15 seconds. Tests that act as a user call signIn first, which puts a token on the
 * WebClient shared by every task built here.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.entity.container.Events;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.WebClient;
import ru.lorbenix.app.refactor.execution.network.request.ChatRequest;
import ru.lorbenix.app.refactor.execution.network.request.FcmRequest;
import ru.lorbenix.app.refactor.execution.network.request.PaymentRequest;
import ru.lorbenix.app.refactor.execution.network.request.ProductSearchRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.request.base.RequestParams;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.task.CheckPaymentStatusTask;
import ru.lorbenix.app.refactor.execution.rx.task.DeleteEventsTask;
import ru.lorbenix.app.refactor.execution.rx.task.FindProductsTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetChatTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetEventsTask;
import ru.lorbenix.app.refactor.execution.rx.task.LoginTask;
import ru.lorbenix.app.refactor.execution.rx.task.RequestPaymentTask;
import ru.lorbenix.app.refactor.execution.rx.task.SocialLoginTask;
import ru.lorbenix.app.refactor.presentation.view.contract.ChatView;
import ru.lorbenix.app.refactor.presentation.view.contract.HistoryView;
import ru.lorbenix.app.refactor.presentation.view.contract.PaymentView;
import ru.lorbenix.app.refactor.presentation.view.contract.StartView;
import ru.lorbenix.app.refactor.presentation.view.contract.StoreProductListView;
import ru.lorbenix.server.LorbenixServer;
import ru.welveria.ovsa.data.storage.SharedPreferencesStorage;
import ru.welveria.ovsa.execution.executor.ThreadExecutor;
import ru.welveria.ovsa.execution.executor.UIThread;
import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.serialization.GsonSerializer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The presenters through their real tasks against the server stand-in, each with a view that
 * records what it is told.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {

    /**
     * Receives every view call; a test reads its fields after awaiting.
     */
    private final Recorder view = new Recorder();
    private final UIThread main = new UIThread();
    private final ThreadExecutor executor = new ThreadExecutor();
    /**
     * Address returned by LorbenixServer.start, used to build the payment return URL.
     */
    private String base;
    private WebClient web;
    private Api api;
    private String login;

    @Before
    public void setUp() throws Exception {
        base = LorbenixServer.start();
        web = new WebClient(RuntimeEnvironment.getApplication());
        api = web.api();
        // The nanoTime suffix gives each registration an address not used before.
        login = "u" + System.nanoTime() + "@example.ru";
        MultipartRequestParams params = new MultipartRequestParams();
        params.addPart("email", login);
        params.addPart("password", "secret");
        params.addPart("first_name", "Анна");
        assertTrue(api.register(params).execute().isSuccessful());
    }

    @Test
    public void signedInUserCarriesLoginAndPassword() {
        StartPresenterImpl presenter = startPresenter();
        presenter.login(login, "secret", null);
        // The login result reaches the view through onUserReady once the main looper has run.
        await(() -> view.user != null);
        assertEquals(login, view.user.getLogin());
        // The user handed to the view is expected to carry the login and password just used.
        assertEquals("secret", view.user.getPassword());
    }

    @Test
    public void wrongPasswordReachesLoginErrorAndTheMessage() {
        StartPresenterImpl presenter = startPresenter();
        presenter.login(login, "wrong", null);
        await(() -> view.message != null);
        // A refused login reaches onLoginError and showMessage, and the controls end up enabled
        // again.
        assertTrue(view.calls.contains("onLoginError"));
        assertEquals("Неверный логин или пароль", view.message);
        assertTrue(view.enabled);
    }

    @Test
    public void historyLoadsThenDeletesTheSelectedEvents() throws Exception {
        // Both events are created and then listed as the signed-in user.
        signIn();
        createEvent("Первое", null);
        createEvent("Второе", null);
        HistoryPresenterImpl presenter = new HistoryPresenterImpl(
                new GetEventsTask(main, executor, api, store()), new DeleteEventsTask(main, executor, api));
        presenter.onAttach(view);
        presenter.loadHistory(false);
        // loadHistory(false) is expected to show both created events.
        await(() -> view.events != null);
        Events events = view.events;
        assertEquals(2, events.size());
        // Only the first event is selected; the second one's name is kept to check which event
        // survives.
        events.get(0).setSelected(true);
        String kept = events.get(1).getName();
        // Cleared so the next await waits for the list shown after deletion, not the earlier one.
        view.events = null;
        presenter.deleteEvents(events);
        await(() -> view.events != null);
        assertEquals(1, view.events.size());
        assertEquals(kept, view.events.get(0).getName());
        // The server itself must now list one event, so the deletion reached it and not only the
        // view.
        assertEquals(1, api.getEvents(new RequestParams()).execute().body().getItems().size());
    }

    @Test
    public void unpaidStatusEndsInProcessingError() throws Exception {
        signIn();
        // Passes "101" as the presents part; the first present of the created event supplies the
        // id for the payment request.
        Event event = createEvent("С подарком", "101");
        PaymentPresenterImpl presenter = new PaymentPresenterImpl(
                new RequestPaymentTask(main, executor, api), new CheckPaymentStatusTask(main, executor, api));
        presenter.onAttach(view);
        presenter.init(new PaymentRequest(true, 100, (int) event.getPresents().get(0).getId()));
        // init is expected to hand the view a URL to load.
        await(() -> view.url != null);
        // The URL points back at the last payment's page, which starts status checking; nothing
        // was paid, so it is expected to end in onProcessingError and never in success.
        presenter.processUrl(base + "/payment/" + LorbenixServer.lastPaymentId() + "/");
        await(() -> view.calls.contains("onProcessingError"));
        assertTrue(view.calls.contains("onStartProcessing"));
        assertTrue(!view.calls.contains("onProcessingSuccess"));
    }

    @Test
    public void chatSkipsANullRequest() {
        ChatPresenterImpl presenter = new ChatPresenterImpl(new GetChatTask(main, executor, api));
        presenter.onAttach(view);
        // The Recorder returns null from createRequest, so the presenter has no request to send.
        presenter.loadComments();
        // One idle runs anything posted, so a single recorded call shows that no enableControls or
        // showComments followed.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, view.calls.size());
        assertEquals("createRequest", view.calls.get(0));
    }

    @Test
    public void productListShowsThePageItGot() {
        StoreProductListPresenterImpl presenter =
                new StoreProductListPresenterImpl(new FindProductsTask(main, executor, api));
        presenter.onAttach(view);
        ProductSearchRequest request = new ProductSearchRequest((String) null);
        request.increasePage();
        request.increasePage();
        // After two increasePage calls the page returned is expected to hold the last 2 of the 12
        // products.
        presenter.searchProducts(request);
        await(() -> view.products != null);
        assertEquals(12, view.products.getCount());
        assertEquals(2, view.products.getItems().size());
        // Controls are enabled again once results arrive.
        assertTrue(view.enabled);
    }

    private StartPresenterImpl startPresenter() {
        // Both tasks share the WebClient and device id; each store() call makes a new CommonStore
        // over the same preferences file.
        StartPresenterImpl presenter = new StartPresenterImpl(
                new LoginTask(main, executor, api, web, new FcmRequest("test-device"), store()),
                new SocialLoginTask(main, executor, api, web, new FcmRequest("test-device"), store()));
        presenter.onAttach(view);
        return presenter;
    }

    private CommonStore store() {
        return new CommonStore(new SharedPreferencesStorage(RuntimeEnvironment.getApplication()
                .getSharedPreferences(CommonStore.SETTINGS, Context.MODE_PRIVATE), new GsonSerializer()));
    }

    private void signIn() throws Exception {
        // Gets a token straight from the API and sets it on the WebClient every task here shares,
        // skipping the login presenter.
        web.setToken(api.getToken(login, "secret").execute().body().getToken());
    }

    private Event createEvent(String name, String presents) throws Exception {
        MultipartRequestParams params = new MultipartRequestParams();
        params.addPart("name", name);
        // The date is one day ahead, 86400000 ms, in the yyyy-MM-dd HH:mm form, so the event lies
        // in the future.
        params.addPart("date", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(System.currentTimeMillis() + 86400000L)));
        if (presents != null) {
            params.addPart("presents", presents);
        }
        // Retrofit's body is the created event on success and null on an error response.
        return api.createEvent(params).execute().body();
    }

    private static void await(BooleanSupplier done) {
        // Unlike a plain polling loop, this one fails the test once 15 seconds pass.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, so await needs no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Implements all five view contracts so one object can serve every presenter; it keeps what it
     * is given in fields and names some calls in calls.
     */
    private static class Recorder implements StartView, HistoryView, ChatView, PaymentView,
            StoreProductListView {
        final List<String> calls = new ArrayList<>();
        boolean enabled;
        String message;
        User user;
        Events events;
        String url;
        ArraysResponse<Product> products;

        /**
         * Keeps the last flag and also logs the call, so a test can check the final state.
         */
        @Override public void enableControls(boolean enabled) { this.enabled = enabled; calls.add("enableControls"); }
        @Override public void showMessage(String message) { this.message = message; }
        @Override public void onUserReady(User user) { this.user = user; }
        @Override public void onLoginError() { calls.add("onLoginError"); }
        @Override public void showEvents(Events events) { this.events = events; }
        @Override public void setEditMode(boolean editMode) { }
        @Override public void showComments(List<Comment> comments) { calls.add("showComments"); }
        /**
         * Logs the call and returns null, so the chat presenter gets no request.
         */
        @Override public ChatRequest createRequest() { calls.add("createRequest"); return null; }
        @Override public void onStartProcessing() { calls.add("onStartProcessing"); }
        @Override public void onProcessingSuccess() { calls.add("onProcessingSuccess"); }
        @Override public void onProcessingError() { calls.add("onProcessingError"); }
        @Override public void loadUrl(String url) { this.url = url; }
        @Override public void showProducts(ArraysResponse<Product> products) { this.products = products; }
    }
}
