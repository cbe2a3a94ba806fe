/*
 * Creates GetShopTask objects for Dagger from a members injector and four providers: main thread,
 * executor, Api and CommonStore. get() constructs a new task with one value from each provider, in
 * that argument order, and applies the members injector to it before returning it. create() is a
 * static alias for the constructor.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class GetShopTask_Factory
        implements Factory<GetShopTask> {
    private final MembersInjector<GetShopTask> getShopTaskMembersInjector;
    private final Provider<MainThread> mainThreadProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<Api> apiProvider;

    /**
     * Source of the store the task both reads and writes when it loads products.
     */
    private final Provider<CommonStore> commonStoreProvider;

    public GetShopTask_Factory(
            MembersInjector<GetShopTask> getShopTaskMembersInjector,
            Provider<MainThread> mainThreadProvider,
            Provider<Executor> executorProvider,
            Provider<Api> apiProvider,
            Provider<CommonStore> commonStoreProvider
    ) {
        // Checked only when assertions are enabled; with them off, a null argument is kept and
        // surfaces as a NullPointerException in get().
        assert getShopTaskMembersInjector != null;
        this.getShopTaskMembersInjector = getShopTaskMembersInjector;
        assert mainThreadProvider != null;
        this.mainThreadProvider = mainThreadProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert commonStoreProvider != null;
        this.commonStoreProvider = commonStoreProvider;
    }

    @Override
    public GetShopTask get() {
        // MembersInjectors.injectMembers returns the instance it was given, so the caller receives
        // the constructed task itself.
        return MembersInjectors.injectMembers(
                getShopTaskMembersInjector,
                new GetShopTask(
                        mainThreadProvider.get(),
                        executorProvider.get(),
                        apiProvider.get(),
                        commonStoreProvider.get()));
    }

    /**
     * Keeps the parameter order of the constructor, which is also the order in which get() passes
     * values to GetShopTask.
     */
    public static Factory<GetShopTask> create(
            MembersInjector<GetShopTask> getShopTaskMembersInjector,
            Provider<MainThread> mainThreadProvider,
            Provider<Executor> executorProvider,
            Provider<Api> apiProvider,
            Provider<CommonStore> commonStoreProvider
    ) {
        return new GetShopTask_Factory(
                getShopTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider, commonStoreProvider);
    }
}
