/*
 * Dagger factory that builds a GetBrandsTask from providers for its main thread, executor and Api.
 * It runs member injection on each new instance, and the static create method wraps the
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

public final class GetBrandsTask_Factory implements Factory<GetBrandsTask> {
  /**
   * Runs after construction, so any injected fields are set once the constructor has finished.
   */
  private final MembersInjector<GetBrandsTask> getBrandsTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public GetBrandsTask_Factory(
      MembersInjector<GetBrandsTask> getBrandsTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // These checks act only when JVM assertions are on; without them a null provider fails only
    // when get is called.
    assert getBrandsTaskMembersInjector != null;
    this.getBrandsTaskMembersInjector = getBrandsTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetBrandsTask get() {
    // Every call reads all three providers and returns a new task, so two calls give two separate
    // tasks.
    return MembersInjectors.injectMembers(
        getBrandsTaskMembersInjector,
        new GetBrandsTask(mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  /**
   * Returns the factory as the Factory interface so callers do not depend on the concrete class.
   */
  public static Factory<GetBrandsTask> create(
      MembersInjector<GetBrandsTask> getBrandsTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new GetBrandsTask_Factory(
        getBrandsTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
