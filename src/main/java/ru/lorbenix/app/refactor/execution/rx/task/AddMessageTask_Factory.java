/*
 * Dagger-style factory that builds a new AddMessageTask on each get() call. It asks the three
 * providers for values in constructor order (main thread, executor, then API) and passes the new
 * object through the members injector before returning it. The static create method is a shorthand
 * for the constructor.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class AddMessageTask_Factory implements Factory<AddMessageTask> {
  private final MembersInjector<AddMessageTask> addMessageTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public AddMessageTask_Factory(
      MembersInjector<AddMessageTask> addMessageTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert addMessageTaskMembersInjector != null;
    this.addMessageTaskMembersInjector = addMessageTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AddMessageTask get() {
    // The providers are asked again on every call, so whether tasks share a dependency depends on
    // how each provider is scoped.
    return MembersInjectors.injectMembers(
        addMessageTaskMembersInjector,
        new AddMessageTask(mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  public static Factory<AddMessageTask> create(
      MembersInjector<AddMessageTask> addMessageTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new AddMessageTask_Factory(
        addMessageTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
