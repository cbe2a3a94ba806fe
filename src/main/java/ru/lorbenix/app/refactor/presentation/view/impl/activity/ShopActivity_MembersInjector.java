/*
 * Fills a ShopActivity's dependencies from five Dagger providers: the four shared activity fields
 * and the screen's presenter. injectMembers assigns the four shared fields first and the presenter
 * last. injectPresenter offers a way to set only the presenter from a caller-supplied provider.
 * The static create method just forwards to the constructor.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;
import ru.lorbenix.app.refactor.presentation.presenter.contract.ShopPresenter;

public final class ShopActivity_MembersInjector implements MembersInjector<ShopActivity> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  /**
   * Supplies the ShopPresenter that ShopActivity calls in attachPresenter and returns from
   * getPresenter.
   */
  private final Provider<ShopPresenter> presenterProvider;

  /**
   * Each assert checks a provider only when assertions are enabled. Without them, a null provider
   * surfaces as an exception on its first get().
   */
  public ShopActivity_MembersInjector(Provider<SocialManager> socialManagerProvider, Provider<Api> apiProvider, Provider<CommonStore> commonStoreProvider, Provider<ActivityNavigator> navigatorProvider, Provider<ShopPresenter> presenterProvider) {  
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

  public static MembersInjector<ShopActivity> create(Provider<SocialManager> socialManagerProvider, Provider<Api> apiProvider, Provider<CommonStore> commonStoreProvider, Provider<ActivityNavigator> navigatorProvider, Provider<ShopPresenter> presenterProvider) {  return new ShopActivity_MembersInjector(socialManagerProvider, apiProvider, commonStoreProvider, navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ShopActivity instance) {
    // Rejects a null activity before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check. A null instance fails on the field assignment,
   * after presenterProvider.get() has already run.
   */
  public static void injectPresenter(ShopActivity instance, Provider<ShopPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
