/*
 * Copies one object from each of four providers into the matching fields of a
 * ProductsSelectActivity. A component builds this injector once, through create or the
 * constructor, and then calls injectMembers for each activity it sets up. Fields are filled in a
 * fixed order: social manager, api, common store, navigator. Whether each get() hands back a new
 * object or a shared one is decided by that provider, not here.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

/**
 * Fills the four injected fields of ProductsSelectActivity, all inherited from BaseActivity.
 */
public final class ProductsSelectActivity_MembersInjector implements MembersInjector<ProductsSelectActivity> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  public ProductsSelectActivity_MembersInjector(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored as
    // given and shows up only at get() in injectMembers.
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ProductsSelectActivity> create(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider) {
    return new ProductsSelectActivity_MembersInjector(
        socialManagerProvider, apiProvider, commonStoreProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ProductsSelectActivity instance) {
    // The check comes before any provider is asked, so a null activity leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay visible from this package; making them
    // private in BaseActivity would stop this from compiling.
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
