/*
 * Dagger-style factory for CheckPaymentStatusTask that keeps one provider per constructor argument
 * plus a members injector. Each get() call builds a new task from fresh provider values and runs
 * member injection on it before returning it. The static create method only forwards its arguments
 * to the constructor.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class CheckPaymentStatusTask_Factory implements Factory<CheckPaymentStatusTask> {
  /**
   * Applied after construction, so any injectable fields or methods on the task are filled as
   * well.
   */
  private final MembersInjector<CheckPaymentStatusTask> checkPaymentStatusTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public CheckPaymentStatusTask_Factory(
      MembersInjector<CheckPaymentStatusTask> checkPaymentStatusTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // Assertion-based null checks; with assertions off, which is the JVM default, nothing is
    // checked here.
    assert checkPaymentStatusTaskMembersInjector != null;
    this.checkPaymentStatusTaskMembersInjector = checkPaymentStatusTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CheckPaymentStatusTask get() {
    // The argument order must match the task constructor: main thread, executor, then API.
    return MembersInjectors.injectMembers(
        checkPaymentStatusTaskMembersInjector,
        new CheckPaymentStatusTask(mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  public static Factory<CheckPaymentStatusTask> create(
      MembersInjector<CheckPaymentStatusTask> checkPaymentStatusTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new CheckPaymentStatusTask_Factory(checkPaymentStatusTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
