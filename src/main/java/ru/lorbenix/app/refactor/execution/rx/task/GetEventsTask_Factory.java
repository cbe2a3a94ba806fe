/*
 * Builds GetEventsTask instances for Dagger's object graph. The constructor keeps a members
 * injector and four providers, one for each constructor argument of the task. Each get() asks
 * every provider for a value, passes the values to a new GetEventsTask, and hands that instance to
 * the members injector before returning it. The static create() forwards its five arguments, in
 * the same order, to the constructor.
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

public final class GetEventsTask_Factory
        implements Factory<GetEventsTask> {
    /**
     * Applied after construction, so any field or method injection on the task happens after the
     * constructor has already run.
     */
    private final MembersInjector<GetEventsTask> getEventsTaskMembersInjector;
    private final Provider<MainThread> mainThreadProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<Api> apiProvider;

    private final Provider<CommonStore> commonStoreProvider;

    public GetEventsTask_Factory(
            MembersInjector<GetEventsTask> getEventsTaskMembersInjector,
            Provider<MainThread> mainThreadProvider,
            Provider<Executor> executorProvider,
            Provider<Api> apiProvider,
            Provider<CommonStore> commonStoreProvider
    ) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider is stored and fails later in get().
        assert getEventsTaskMembersInjector != null;
        this.getEventsTaskMembersInjector = getEventsTaskMembersInjector;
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
    public GetEventsTask get() {
        // Arguments are evaluated left to right, so the providers are asked in the order
        // mainThread, executor, api, commonStore, once per get() call.
        return MembersInjectors.injectMembers(
                getEventsTaskMembersInjector,
                new GetEventsTask(
                        mainThreadProvider.get(),
                        executorProvider.get(),
                        apiProvider.get(),
                        commonStoreProvider.get()));
    }

    public static Factory<GetEventsTask> create(
            MembersInjector<GetEventsTask> getEventsTaskMembersInjector,
            Provider<MainThread> mainThreadProvider,
            Provider<Executor> executorProvider,
            Provider<Api> apiProvider,
            Provider<CommonStore> commonStoreProvider
    ) {
        return new GetEventsTask_Factory(
                getEventsTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider, commonStoreProvider);
    }
}
