/*
 * Dagger factory for SocialLoginTask. It holds a members injector plus one provider for each of
 * the six constructor arguments: main thread, executor, api, WebClient, FCM request and
 * CommonStore. On each get it asks every provider for a value, builds a new task with them in that
 * order and runs member injection on it before returning it. The static create method simply
 * forwards to the constructor.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.WebClient;
import ru.lorbenix.app.refactor.execution.network.request.FcmRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class SocialLoginTask_Factory implements Factory<SocialLoginTask> {
  private final MembersInjector<SocialLoginTask> socialLoginTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  private final Provider<WebClient> webClientProvider;

  /**
   * Supplies the FcmRequest that the task fills with the registration id; whether each task gets
   * its own instance depends on how this provider is scoped.
   */
  private final Provider<FcmRequest> requestProvider;

  private final Provider<CommonStore> commonStoreProvider;

  public SocialLoginTask_Factory(
      MembersInjector<SocialLoginTask> socialLoginTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider,
      Provider<WebClient> webClientProvider,
      Provider<FcmRequest> requestProvider,
      Provider<CommonStore> commonStoreProvider) {
    // Each argument is checked with a Java assert, which runs only when assertions are enabled, so
    // in normal runs nulls are not rejected here.
    assert socialLoginTaskMembersInjector != null;
    this.socialLoginTaskMembersInjector = socialLoginTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
  }

  @Override
  public SocialLoginTask get() {
    // The argument order must match the SocialLoginTask constructor, since api, webClient and the
    // others are passed by position.
    return MembersInjectors.injectMembers(
        socialLoginTaskMembersInjector,
        new SocialLoginTask(
            mainThreadProvider.get(),
            executorProvider.get(),
            apiProvider.get(),
            webClientProvider.get(),
            requestProvider.get(),
            commonStoreProvider.get()));
  }

  public static Factory<SocialLoginTask> create(
      MembersInjector<SocialLoginTask> socialLoginTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider,
      Provider<WebClient> webClientProvider,
      Provider<FcmRequest> requestProvider,
      Provider<CommonStore> commonStoreProvider) {
    return new SocialLoginTask_Factory(
        socialLoginTaskMembersInjector,
        mainThreadProvider,
        executorProvider,
        apiProvider,
        webClientProvider,
        requestProvider,
        commonStoreProvider);
  }
}
