/*
 * Dagger members injector for StoreTreeActivity. It fills the four fields shared with the other
 * activity injectors plus the presenter, all from providers given at construction or through
 * create. injectMembers sets all five fields, one get() per provider, on each call. The static
 * injectPresenter sets only the presenter, from a provider passed in at call time.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreTreePresenter;

public final class StoreTreeActivity_MembersInjector
    implements MembersInjector<StoreTreeActivity> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  private final Provider<StoreTreePresenter> presenterProvider;

  public StoreTreeActivity_MembersInjector(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<StoreTreePresenter> presenterProvider) {
    // These asserts check the providers only when Java assertions are enabled; otherwise a null
    // provider fails at its first get() in injectMembers.
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoreTreeActivity> create(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<StoreTreePresenter> presenterProvider) {
    return new StoreTreeActivity_MembersInjector(
        socialManagerProvider,
        apiProvider,
        commonStoreProvider,
        navigatorProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(StoreTreeActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
    // The presenter is the last field set, after the four base fields.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no explicit null check. A null instance ends in a plain
   * NullPointerException at the assignment, after presenterProvider.get() has already been called.
   */
  public static void injectPresenter(
      StoreTreeActivity instance, Provider<StoreTreePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
