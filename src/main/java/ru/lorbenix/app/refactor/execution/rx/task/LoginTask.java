/*
 * Logs a user in as one blocking sequence inside an Observable. It requests a token with the login
 * and password, stores the token on the web client, fetches the profile, and registers a device
 * for push messaging if the common store has none. It then saves the chat notifications to the
 * store before emitting the profile. Any exception along the way ends the stream with onError.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Response;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.ChatNotification;
import ru.lorbenix.app.refactor.data.entity.Device;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.entity.container.ChatNotifications;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.WebClient;
import ru.lorbenix.app.refactor.execution.network.request.FcmRequest;
import ru.lorbenix.app.refactor.execution.network.request.LoginRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.TokenResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

public class LoginTask extends NetworkTask<LoginRequest, User> {

    /**
     * Receives the token from the first response before any of the later requests are made.
     */
    private WebClient webClient;
    /**
     * Builder for the device-registration request; used only when no device is saved yet.
     */
    private FcmRequest fcmRequest;
    private CommonStore commonStore;

    @Inject
    public LoginTask(MainThread mainThread,
                     Executor executor,
                     Api api,
                     WebClient webClient,
                     FcmRequest fcmRequest,
                     CommonStore commonStore) {
        super(mainThread, executor, api);
        this.webClient = webClient;
        this.fcmRequest = fcmRequest;
        this.commonStore = commonStore;
    }

    @Override
    protected Observable<User> prepareObservable(LoginRequest loginRequest) {
        return Observable.create(subscriber -> {
            try {
                Response<TokenResponse> response = executeCall(api.getToken(
                        loginRequest.login,
                        loginRequest.password));
                TokenResponse body = response.body();
                webClient.setToken(body.getToken());
                Response<User> user = executeCall(api.getProfile());
                User result = user.body();
                // Registration happens only when the store reports no device; the device in the
                // response is then handed to saveDevice.
                if (commonStore.getFcmDevice() == null) {
                    Response<Device> device = executeCall(api.registerDevice(
                            fcmRequest
                                    .setRegId(FirebaseInstanceId.getInstance().getToken())
                                    .createMultipartParams()));
                    commonStore.saveDevice(device.body());
                }
                Response<ArraysResponse<ChatNotification>> chats = executeCall(api.getNotifications());
                // The store's notifications are replaced by a new container built from this
                // response's items.
                commonStore.setChatNotifications(new ChatNotifications(chats.body().getItems()));
                subscriber.onNext(result);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }
}
