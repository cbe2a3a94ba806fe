/*
 * Makes GetTreeTask instances for Dagger. It keeps a members injector plus providers for the main
 * thread, executor and Api. Every get() builds a new task from one value per provider and lets the
 * members injector finish it, and create() forwards to the constructor unchanged.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class GetTreeTask_Factory
        implements Factory<GetTreeTask> {
    /**
     * Applied to each task after construction, so injected members are not yet set while the
     * constructor runs.
     */
    private final MembersInjector<GetTreeTask> getTreeTaskMembersInjector;
    private final Provider<MainThread> mainThreadProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<Api> apiProvider;

    public GetTreeTask_Factory(MembersInjector<GetTreeTask> getTreeTaskMembersInjector,
                               Provider<MainThread> mainThreadProvider,
                               Provider<Executor> executorProvider,
                               Provider<Api> apiProvider) {
        // Null checks here take effect only with assertions enabled.
        assert getTreeTaskMembersInjector != null;
        this.getTreeTaskMembersInjector = getTreeTaskMembersInjector;
        assert mainThreadProvider != null;
        this.mainThreadProvider = mainThreadProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public GetTreeTask get() {
        // Nothing is cached; each call returns a distinct GetTreeTask.
        return MembersInjectors.injectMembers(
                getTreeTaskMembersInjector,
                new GetTreeTask(
                        mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
    }

    public static Factory<GetTreeTask> create(
            MembersInjector<GetTreeTask> getTreeTaskMembersInjector,
            Provider<MainThread> mainThreadProvider,
            Provider<Executor> executorProvider,
            Provider<Api> apiProvider) {
        return new GetTreeTask_Factory(
                getTreeTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
    }
}
