/*
 * Builds LoginTask instances for Dagger from a members injector and six providers, one for each
 * LoginTask constructor argument. get() asks every provider once, in constructor order, constructs
 * a new LoginTask and applies the members injector before returning it. create() is a static
 * wrapper around the constructor with identical arguments.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.WebClient;
import ru.lorbenix.app.refactor.execution.network.request.FcmRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class LoginTask_Factory
        implements Factory<LoginTask> {
    /**
     * Injects any members of LoginTask after the constructor has run.
     */
    private final MembersInjector<LoginTask> loginTaskMembersInjector;
    private final Provider<MainThread> mainThreadProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<Api> apiProvider;

    /**
     * Supplies the web client that the task stores the login token on.
     */
    private final Provider<WebClient> webClientProvider;

    /**
     * Supplies the request builder the task uses only when registering a device.
     */
    private final Provider<FcmRequest> fcmRequestProvider;

    /**
     * Supplies the store the task reads the saved device from, and writes the device and chat
     * notifications to.
     */
    private final Provider<CommonStore> commonStoreProvider;

    public LoginTask_Factory(
            MembersInjector<LoginTask> loginTaskMembersInjector,
            Provider<MainThread> mainThreadProvider,
            Provider<Executor> executorProvider,
            Provider<Api> apiProvider,
            Provider<WebClient> webClientProvider,
            Provider<FcmRequest> fcmRequestProvider,
            Provider<CommonStore> commonStoreProvider
    ) {
        // Each assert is checked only with assertions enabled; without them a null provider is
        // kept and fails in get() with a NullPointerException.
        assert loginTaskMembersInjector != null;
        this.loginTaskMembersInjector = loginTaskMembersInjector;
        assert mainThreadProvider != null;
        this.mainThreadProvider = mainThreadProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert webClientProvider != null;
        this.webClientProvider = webClientProvider;
        assert fcmRequestProvider != null;
        this.fcmRequestProvider = fcmRequestProvider;
        assert commonStoreProvider != null;
        this.commonStoreProvider = commonStoreProvider;
    }

    @Override
    public LoginTask get() {
        // Builds a fresh LoginTask on every call; providers are asked in the order main thread,
        // executor, Api, web client, FcmRequest, store.
        return MembersInjectors.injectMembers(
                loginTaskMembersInjector,
                new LoginTask(
                        mainThreadProvider.get(),
                        executorProvider.get(),
                        apiProvider.get(),
                        webClientProvider.get(),
                        fcmRequestProvider.get(),
                        commonStoreProvider.get()));
    }

    public static Factory<LoginTask> create(
            MembersInjector<LoginTask> loginTaskMembersInjector,
            Provider<MainThread> mainThreadProvider,
            Provider<Executor> executorProvider,
            Provider<Api> apiProvider,
            Provider<WebClient> webClientProvider,
            Provider<FcmRequest> fcmRequestProvider,
            Provider<CommonStore> commonStoreProvider
    ) {
        return new LoginTask_Factory(
                loginTaskMembersInjector,
                mainThreadProvider,
                executorProvider,
                apiProvider,
                webClientProvider,
                fcmRequestProvider,
                commonStoreProvider);
    }
}
