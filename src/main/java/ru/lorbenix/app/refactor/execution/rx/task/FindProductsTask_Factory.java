/*
 * Dagger factory that builds a FindProductsTask from a provider for each constructor argument and
 * then runs member injection on the new object. The static create method is the way callers get a
 * factory.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class FindProductsTask_Factory implements Factory<FindProductsTask> {
  /**
   * Applied to each new task after construction, so injected fields are filled only after the
   * constructor has run.
   */
  private final MembersInjector<FindProductsTask> findProductsTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public FindProductsTask_Factory(
      MembersInjector<FindProductsTask> findProductsTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, in get.
    assert findProductsTaskMembersInjector != null;
    this.findProductsTaskMembersInjector = findProductsTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public FindProductsTask get() {
    // Asks each provider for a value on every call, so each call builds a new task with whatever
    // instances the providers return.
    return MembersInjectors.injectMembers(
        findProductsTaskMembersInjector,
        new FindProductsTask(mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  /**
   * Same as calling the constructor, but typed as Factory so callers depend on the interface.
   */
  public static Factory<FindProductsTask> create(
      MembersInjector<FindProductsTask> findProductsTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new FindProductsTask_Factory(
        findProductsTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
