/*
 * Dagger factory for RequestPaymentTask. It holds a provider for each of the three constructor
 * arguments and, on every get, pulls fresh values from them, constructs the task and passes it
 * through the members injector before returning it. The static create method wraps the constructor
 * for callers that want the Factory type.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class RequestPaymentTask_Factory implements Factory<RequestPaymentTask> {
  private final MembersInjector<RequestPaymentTask> requestPaymentTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public RequestPaymentTask_Factory(
      MembersInjector<RequestPaymentTask> requestPaymentTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    assert requestPaymentTaskMembersInjector != null;
    this.requestPaymentTaskMembersInjector = requestPaymentTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RequestPaymentTask get() {
    // injectMembers hands the new task to the members injector and returns that same instance, so
    // field or method injection happens after the constructor has run.
    return MembersInjectors.injectMembers(
        requestPaymentTaskMembersInjector,
        new RequestPaymentTask(mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  public static Factory<RequestPaymentTask> create(
      MembersInjector<RequestPaymentTask> requestPaymentTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new RequestPaymentTask_Factory(
        requestPaymentTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
