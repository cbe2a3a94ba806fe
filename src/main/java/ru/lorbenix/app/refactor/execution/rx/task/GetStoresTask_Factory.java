/*
 * Produces GetStoresTask instances for Dagger. It stores a members injector and providers for the
 * three constructor arguments. Each get() creates a new task from freshly requested provider
 * values and runs the members injector on it, and the static create() simply calls the
 * constructor.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class GetStoresTask_Factory
        implements Factory<GetStoresTask> {
    /**
     * Used once per get(), on the task just built.
     */
    private final MembersInjector<GetStoresTask> getStoresTaskMembersInjector;
    private final Provider<MainThread> mainThreadProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<Api> apiProvider;

    public GetStoresTask_Factory(MembersInjector<GetStoresTask> getStoresTaskMembersInjector,
                                 Provider<MainThread> mainThreadProvider,
                                 Provider<Executor> executorProvider,
                                 Provider<Api> apiProvider) {
        // These asserts have no effect unless assertions are switched on, so they do not stop null
        // arguments in a normal run.
        assert getStoresTaskMembersInjector != null;
        this.getStoresTaskMembersInjector = getStoresTaskMembersInjector;
        assert mainThreadProvider != null;
        this.mainThreadProvider = mainThreadProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public GetStoresTask get() {
        // The providers are called in argument order: main thread, executor, then Api.
        return MembersInjectors.injectMembers(
                getStoresTaskMembersInjector,
                new GetStoresTask(
                        mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
    }

    public static Factory<GetStoresTask> create(
            MembersInjector<GetStoresTask> getStoresTaskMembersInjector,
            Provider<MainThread> mainThreadProvider,
            Provider<Executor> executorProvider,
            Provider<Api> apiProvider) {
        return new GetStoresTask_Factory(
                getStoresTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
    }
}
