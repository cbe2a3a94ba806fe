/*
 * Supplies GetProductTask instances to Dagger. It holds a members injector and providers for the
 * main thread, executor and Api. Each get() builds a fresh task from one value of each provider,
 * then runs the members injector on it, and create() wraps the constructor without adding
 * anything.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class GetProductTask_Factory
        implements Factory<GetProductTask> {
    /**
     * Runs on every newly built task after its constructor, so injected members are set last.
     */
    private final MembersInjector<GetProductTask> getProductTaskMembersInjector;
    private final Provider<MainThread> mainThreadProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<Api> apiProvider;

    public GetProductTask_Factory(
            MembersInjector<GetProductTask> getProductTaskMembersInjector,
            Provider<MainThread> mainThreadProvider,
            Provider<Executor> executorProvider,
            Provider<Api> apiProvider) {
        // The asserts guard against null only when assertions are enabled at runtime.
        assert getProductTaskMembersInjector != null;
        this.getProductTaskMembersInjector = getProductTaskMembersInjector;
        assert mainThreadProvider != null;
        this.mainThreadProvider = mainThreadProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public GetProductTask get() {
        // Nothing is cached here: two get() calls yield two distinct GetProductTask objects.
        return MembersInjectors.injectMembers(
                getProductTaskMembersInjector,
                new GetProductTask(
                        mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
    }

    public static Factory<GetProductTask> create(
            MembersInjector<GetProductTask> getProductTaskMembersInjector,
            Provider<MainThread> mainThreadProvider,
            Provider<Executor> executorProvider,
            Provider<Api> apiProvider) {
        return new GetProductTask_Factory(
                getProductTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
    }
}
