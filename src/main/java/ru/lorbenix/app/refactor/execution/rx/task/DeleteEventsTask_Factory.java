/*
 * Dagger-style factory that builds DeleteEventsTask from a main-thread provider, an executor
 * provider and an API provider, then runs the members injector on the result. Every get() call
 * returns a new instance, and create builds the factory the same way as the public constructor.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class DeleteEventsTask_Factory implements Factory<DeleteEventsTask> {
  private final MembersInjector<DeleteEventsTask> deleteEventsTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public DeleteEventsTask_Factory(
      MembersInjector<DeleteEventsTask> deleteEventsTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // These checks run only under -ea; without assertions, a null provider surfaces as a
    // NullPointerException when get() calls it.
    assert deleteEventsTaskMembersInjector != null;
    this.deleteEventsTaskMembersInjector = deleteEventsTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeleteEventsTask get() {
    // The task is fully constructed before member injection, so injected fields are not yet set
    // while its constructor runs.
    return MembersInjectors.injectMembers(
        deleteEventsTaskMembersInjector,
        new DeleteEventsTask(mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  public static Factory<DeleteEventsTask> create(
      MembersInjector<DeleteEventsTask> deleteEventsTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new DeleteEventsTask_Factory(deleteEventsTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
