/*
 * Fills StoresActivity's injected fields from five providers: the presenter it declares itself and
 * four fields it does not declare in its own body. create and the constructor only store the
 * providers. injectMembers calls get on each provider in turn and assigns the result, so each
 * injection receives a fresh or a shared value depending on how that provider is scoped.
 * injectPresenter sets only the presenter field.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoresPresenter;

public final class StoresActivity_MembersInjector implements MembersInjector<StoresActivity> {
  private final Provider<SocialManager> socialManagerProvider;
  private final Provider<Api> apiProvider;
  private final Provider<CommonStore> commonStoreProvider;
  private final Provider<ActivityNavigator> navigatorProvider;
  private final Provider<StoresPresenter> presenterProvider;

  public StoresActivity_MembersInjector(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<StoresPresenter> presenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is kept and
    // fails later at its get call.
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

  public static MembersInjector<StoresActivity> create(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<StoresPresenter> presenterProvider) {
    return new StoresActivity_MembersInjector(
        socialManagerProvider, apiProvider, commonStoreProvider, navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StoresActivity instance) {
    // A null instance is rejected before any provider is touched, so no get call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
    // presenter is assigned last; attachPresenter in StoresActivity calls it, so injection has to
    // complete before that point.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      StoresActivity instance, Provider<StoresPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
