/*
 * Runs the app's network tasks under Robolectric against LorbenixServer through WebClient's
 * Retrofit Api. setUp starts the server and then builds WebClient, its Api and a CommonStore over
 * the app's settings preferences, and tearDown stops the server. Tests create accounts with
 * register and then run tasks with run, which blocks on a latch until a subscriber callback fires
 * and returns the value or the failure message. Passing Schedulers::immediate as the delivery
 * scheduler lets callbacks run without the main looper being idled.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import android.app.Application;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.lorbenix.app.refactor.data.entity.Device;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.entity.container.Products;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.WebClient;
import ru.lorbenix.app.refactor.execution.network.helper.Uploader;
import ru.lorbenix.app.refactor.execution.network.request.FcmRequest;
import ru.lorbenix.app.refactor.execution.network.request.LoginRequest;
import ru.lorbenix.app.refactor.execution.network.request.ProductSearchRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;
import ru.lorbenix.server.LorbenixServer;
import ru.welveria.ovsa.data.storage.SharedPreferencesStorage;
import ru.welveria.ovsa.execution.executor.ThreadExecutor;
import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.serialization.GsonSerializer;

import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's tasks against the server stand-in, through WebClient's Retrofit Api.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerTasksTest {

    /**
     * Keeps the token set by LoginTask, read back through getToken.
     */
    private WebClient webClient;
    /**
     * Retrofit Api built by webClient; used both by the tasks and for direct calls that check
     * server state.
     */
    private Api api;
    /**
     * Reads the same preferences file the tasks write to.
     */
    private CommonStore store;

    @Before
    public void setUp() {
        // Started before WebClient is first loaded, so its address is the stand-in's.
        LorbenixServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // WebClient is built only after the server has started.
        webClient = new WebClient(context);
        api = webClient.api();
        // Same SETTINGS file and serializer that CommonStoreTest uses, so what LoginTask saves can
        // be read here.
        store = new CommonStore(new SharedPreferencesStorage(
                context.getSharedPreferences(CommonStore.SETTINGS, Context.MODE_PRIVATE),
                new GsonSerializer()));
    }

    @After
    public void tearDown() {
        LorbenixServer.stop();
    }

    @Test
    public void loginSignsInKeepsTheTokenAndRegistersTheDevice() throws Exception {
        // The account must exist before login, so it is created through the register call first.
        register("anna@example.ru", "secret");

        User user = (User) run(loginTask(), new LoginRequest("anna@example.ru", "secret", null));

        assertEquals("Анна", user.getFirstName());
        // the token kept by WebClient is one the server accepts
        assertEquals(user.getId(), api.getProfile().execute().body().getId());
        // LoginTask is expected to save a device with the id given in loginTask and the current
        // FirebaseInstanceId token.
        Device device = store.getFcmDevice();
        assertEquals("device-1", device.getDevId());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device.getRegId());
    }

    @Test
    public void wrongPasswordReachesFailureWithTheServersMessage() throws Exception {
        register("anna@example.ru", "secret");

        Object result = run(loginTask(), new LoginRequest("anna@example.ru", "wrong", null));

        // A refused login delivers the server's message to failure, and neither a token nor a
        // device is kept.
        assertEquals("Неверный логин или пароль", result);
        assertNull(webClient.getToken());
        assertNull(store.getFcmDevice());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void findProductsPagesAndOrders() throws Exception {
        FindProductsTask task = new FindProductsTask(Schedulers::immediate, new ThreadExecutor(), api);
        // The cast picks the String overload of the constructor.
        ProductSearchRequest request = new ProductSearchRequest((String) null);
        request.setCategory(1);
        // "-price" asks for descending price, which the loop below checks across both pages.
        request.setOrder("-price");

        // The same request object is sent twice, moved one page forward between runs.
        ArraysResponse<Product> first = (ArraysResponse<Product>) run(task, request);
        request.increasePage();
        ArraysResponse<Product> second = (ArraysResponse<Product>) run(task, request);

        // Seven products match: a full page of PAGE_SIZE, then the remaining 2, which holds only
        // if PAGE_SIZE is 5.
        assertEquals(7, first.getCount());
        assertEquals(LorbenixServer.PAGE_SIZE, first.getItems().size());
        assertEquals(2, second.getItems().size());
        List<Product> all = new ArrayList<>(first.getItems());
        all.addAll(second.getItems());
        Set<Long> ids = new HashSet<>();
        // Each price must be no higher than the one before it, and seven distinct ids show that no
        // product was repeated or lost between pages.
        for (int i = 0; i < all.size(); i++) {
            assertTrue(i == 0 || all.get(i - 1).getPrice() >= all.get(i).getPrice());
            ids.add(all.get(i).getId());
        }
        assertEquals(7, ids.size());
    }

    @Test
    public void shopRunTwiceWithTheSameIdsHoldsEachProductOnce() throws Exception {
        // Starts from an empty active product list, so only what the task adds is counted.
        store.setActiveProducts(new Products(new ArrayList<>()));
        GetShopTask task = new GetShopTask(Schedulers::immediate, new ThreadExecutor(), api, store);
        ArrayList<Long> ids = new ArrayList<>(Arrays.asList(101L, 102L));

        // Running twice with ids 101 and 102 must not add them twice; the store is expected to
        // list each once, in order.
        run(task, ids);
        run(task, ids);

        assertEquals("101,102", store.getActiveProducts().toIdsString());
    }

    @Test
    public void uploadsThatTheServerRefusesAreFailures() throws Exception {
        // nobody is signed in, so the server refuses the upload
        Photo photo = new Photo();
        // A small temp file is written so the upload has a real file to send.
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        photo.setFile(file);

        // Nobody is signed in, so the server's refusal message reaches failure.
        Object result = run(new UploadPhotoTask(Schedulers::immediate, new ThreadExecutor(), api),
                Collections.singletonList(photo));

        assertEquals("Учётные данные не были предоставлены", result);
        // Uploader's synchronous path is expected to return an empty list for the refused upload
        // rather than throw.
        assertTrue(new Uploader(api).executeSync(Collections.singletonList(photo)).isEmpty());
    }

    private LoginTask loginTask() {
        // Each call builds a new LoginTask with device id device-1, the WebClient that keeps the
        // token, and the shared store.
        return new LoginTask(Schedulers::immediate, new ThreadExecutor(), api, webClient,
                new FcmRequest("device-1"), store);
    }

    private void register(String email, String password) throws Exception {
        // Registration is a multipart request with first name, email and password parts; success
        // is checked on the raw Retrofit response.
        MultipartRequestParams params = new MultipartRequestParams()
                .addPart("first_name", "Анна")
                .addPart("email", email)
                .addPart("password", password);
        assertTrue(api.register(params).execute().isSuccessful());
    }

    /**
     * Runs the task; gives its result, or the failure's message.
     */
    private static <P, R> Object run(NetworkTask<P, R> task, P params) throws InterruptedException {
        // The latch lets the test thread wait for either callback, and the array carries the value
        // out of the anonymous subscriber.
        CountDownLatch done = new CountDownLatch(1);
        Object[] result = new Object[1];
        task.execute(params, new NetworkSubscriber<R>() {
            @Override
            public void success(R value) {
                result[0] = value;
                done.countDown();
            }

            @Override
            public void failure(ApiError error) {
                result[0] = error.getMessage();
                done.countDown();
            }
        });
        // Fails the test if no callback arrives within ten seconds; otherwise the slot holds the
        // value or the message.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }
}
