/*
 * Dagger factory for SetPasswordTask that stores a members injector and providers for the main
 * thread, executor and api. Each get builds a new task from values freshly taken from those
 * providers and runs member injection on it before returning it. The static create method just
 * calls the constructor.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class SetPasswordTask_Factory implements Factory<SetPasswordTask> {
  private final MembersInjector<SetPasswordTask> setPasswordTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public SetPasswordTask_Factory(
      MembersInjector<SetPasswordTask> setPasswordTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // These are Java asserts only, checked when assertions are enabled; with them off a null
    // provider is accepted here and fails at the first get.
    assert setPasswordTaskMembersInjector != null;
    this.setPasswordTaskMembersInjector = setPasswordTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SetPasswordTask get() {
    // A new instance is built on every call, so callers never share a SetPasswordTask obtained
    // through this factory.
    return MembersInjectors.injectMembers(
        setPasswordTaskMembersInjector,
        new SetPasswordTask(mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  public static Factory<SetPasswordTask> create(
      MembersInjector<SetPasswordTask> setPasswordTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new SetPasswordTask_Factory(
        setPasswordTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
