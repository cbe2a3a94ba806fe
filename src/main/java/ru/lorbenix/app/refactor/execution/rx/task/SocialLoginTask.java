/*
 * Logs in with social credentials and prepares the session in one pass. It posts the credentials,
 * stores the returned token on the WebClient, registers this device for Firebase messaging when
 * the store has no device yet, and reloads chat notifications into the store. Only then is the
 * logged-in User emitted, and all steps run in that order inside one observable.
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
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.InfoResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;
import ru.lorbenix.app.refactor.execution.social.SocialCredentials;

import rx.Observable;

public class SocialLoginTask extends NetworkTask<SocialCredentials, User> {

    private WebClient webClient;
    private FcmRequest request;
    private CommonStore commonStore;

    @Inject
    public SocialLoginTask(MainThread mainThread, Executor executor, Api api, WebClient webClient,
                           FcmRequest request, CommonStore commonStore) {
        super(mainThread, executor, api);
        this.webClient = webClient;
        this.request = request;
        this.commonStore = commonStore;
    }

    @Override
    protected Observable<User> prepareObservable(SocialCredentials socialCredentials) {
        return Observable.create(subscriber -> {
            try {
                final InfoResponse<User> response = api.socialLogin(socialCredentials.createMultipartParams()).execute().body();

                // The token is set on the shared WebClient before any further call, so the device
                // and notification requests are made after it.
                webClient.setToken(response.getToken());
                // Registration is skipped whenever the store already reports a device.
                if (commonStore.getFcmDevice() == null) {
                    // FirebaseInstanceId.getToken can return null before a token has been issued;
                    // that value is passed on unchanged.
                    final Device device = api.registerDevice(request.setRegId(FirebaseInstanceId.getInstance().getToken())
                            .createMultipartParams()).execute().body();
                    commonStore.saveDevice(device);
                }
                final Response<ArraysResponse<ChatNotification>> chatResponse = executeCall(api.getNotifications());
                commonStore.setChatNotifications(new ChatNotifications(chatResponse.body().getItems()));

                // The user is emitted only after every step has succeeded; a failure in any of
                // them goes to onError and no user is emitted, even though the token may already
                // have been set.
                subscriber.onNext(response.getContent());
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }
}
