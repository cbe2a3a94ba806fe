/*
 * Fills MainActivity's injected fields from Dagger providers. The constructor stores one provider
 * per field. injectMembers then takes a value from each provider and assigns it to socialManager,
 * api, commonStore, navigator and refreshCountersTask; the first four are not declared in
 * MainActivity, so they come from its superclasses. create is a static factory taking the same
 * arguments, and injectRefreshCountersTask sets only the task field.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.task.RefreshCountersTask;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  private final Provider<RefreshCountersTask> refreshCountersTaskProvider;

  public MainActivity_MembersInjector(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<RefreshCountersTask> refreshCountersTaskProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert refreshCountersTaskProvider != null;
    this.refreshCountersTaskProvider = refreshCountersTaskProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<RefreshCountersTask> refreshCountersTaskProvider) {
    return new MainActivity_MembersInjector(
        socialManagerProvider,
        apiProvider,
        commonStoreProvider,
        navigatorProvider,
        refreshCountersTaskProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether instances are shared between activities
    // depends on each provider's scope.
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.refreshCountersTask = refreshCountersTaskProvider.get();
  }

  /**
   * Sets only refreshCountersTask and leaves the other fields untouched.
   */
  public static void injectRefreshCountersTask(
      MainActivity instance, Provider<RefreshCountersTask> refreshCountersTaskProvider) {
    instance.refreshCountersTask = refreshCountersTaskProvider.get();
  }
}
