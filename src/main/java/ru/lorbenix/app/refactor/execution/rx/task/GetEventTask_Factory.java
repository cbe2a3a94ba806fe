/*
 * Dagger factory that builds a GetEventTask from providers for the main thread, executor and Api,
 * then applies member injection to it. The static create method wraps the constructor and returns
 * a Factory.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class GetEventTask_Factory implements Factory<GetEventTask> {
  /**
   * Sets any injected fields on the task after the constructor has returned.
   */
  private final MembersInjector<GetEventTask> getEventTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public GetEventTask_Factory(
      MembersInjector<GetEventTask> getEventTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // Effective only with JVM assertions enabled; without them a null provider surfaces later,
    // when get runs.
    assert getEventTaskMembersInjector != null;
    this.getEventTaskMembersInjector = getEventTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetEventTask get() {
    // A new task on each call, built from fresh provider values.
    return MembersInjectors.injectMembers(
        getEventTaskMembersInjector,
        new GetEventTask(mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  /**
   * Builds the factory from the same four arguments as the constructor.
   */
  public static Factory<GetEventTask> create(
      MembersInjector<GetEventTask> getEventTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new GetEventTask_Factory(
        getEventTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
