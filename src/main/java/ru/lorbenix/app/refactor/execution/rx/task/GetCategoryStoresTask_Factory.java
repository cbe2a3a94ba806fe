/*
 * Dagger factory for GetCategoryStoresTask that reads the main thread, executor and Api from
 * providers and then applies member injection to the new task. The static create method builds the
 * factory from the same four arguments.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class GetCategoryStoresTask_Factory implements Factory<GetCategoryStoresTask> {
  /**
   * Fills any injected fields of the task once its constructor has run.
   */
  private final MembersInjector<GetCategoryStoresTask> getCategoryStoresTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public GetCategoryStoresTask_Factory(
      MembersInjector<GetCategoryStoresTask> getCategoryStoresTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null argument is kept
    // and fails in get.
    assert getCategoryStoresTaskMembersInjector != null;
    this.getCategoryStoresTaskMembersInjector = getCategoryStoresTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetCategoryStoresTask get() {
    // Builds a new task on every call, reading a fresh value from each provider, so nothing is
    // cached between calls.
    return MembersInjectors.injectMembers(
        getCategoryStoresTaskMembersInjector,
        new GetCategoryStoresTask(
            mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  /**
   * Static entry point that hides the constructor behind the Factory interface.
   */
  public static Factory<GetCategoryStoresTask> create(
      MembersInjector<GetCategoryStoresTask> getCategoryStoresTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new GetCategoryStoresTask_Factory(
        getCategoryStoresTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
