/*
 * Dagger factory that builds a new RefreshCountersTask each time get is called. It keeps one
 * Provider per constructor argument, asks each for a value at build time and passes them to the
 * constructor in the order main thread, executor, api, store. It then runs the members injector on
 * the new task before returning it. The static create method is a shorthand for the constructor.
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

public final class RefreshCountersTask_Factory implements Factory<RefreshCountersTask> {
  private final MembersInjector<RefreshCountersTask> refreshCountersTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  public RefreshCountersTask_Factory(
      MembersInjector<RefreshCountersTask> refreshCountersTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider) {
    // These null checks are plain Java asserts, so they run only when assertions are enabled;
    // otherwise a null provider is accepted here and fails later, when get calls it.
    assert refreshCountersTaskMembersInjector != null;
    this.refreshCountersTaskMembersInjector = refreshCountersTaskMembersInjector;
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
  public RefreshCountersTask get() {
    // The providers are queried again on every call, so whether tasks share an executor or a store
    // depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        refreshCountersTaskMembersInjector,
        new RefreshCountersTask(
            mainThreadProvider.get(), executorProvider.get(), apiProvider.get(), commonStoreProvider.get()));
  }

  public static Factory<RefreshCountersTask> create(
      MembersInjector<RefreshCountersTask> refreshCountersTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider) {
    return new RefreshCountersTask_Factory(
        refreshCountersTaskMembersInjector,
        mainThreadProvider,
        executorProvider,
        apiProvider,
        commonStoreProvider);
  }
}
