/*
 * Dagger factory for GetChatTask that takes a provider for each constructor argument, builds the
 * task in get, and then runs member injection on it. The static create method returns the factory
 * as a Factory.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class GetChatTask_Factory implements Factory<GetChatTask> {
  /**
   * Runs on every new task after construction to set any injected fields.
   */
  private final MembersInjector<GetChatTask> getChatTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public GetChatTask_Factory(
      MembersInjector<GetChatTask> getChatTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // These assertions check only when the JVM enables them; otherwise a null is stored and fails
    // when get runs.
    assert getChatTaskMembersInjector != null;
    this.getChatTaskMembersInjector = getChatTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetChatTask get() {
    // Each call reads every provider again and returns a different task instance.
    return MembersInjectors.injectMembers(
        getChatTaskMembersInjector,
        new GetChatTask(mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  /**
   * Static way to build the factory so callers use only the Factory type.
   */
  public static Factory<GetChatTask> create(
      MembersInjector<GetChatTask> getChatTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new GetChatTask_Factory(
        getChatTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
