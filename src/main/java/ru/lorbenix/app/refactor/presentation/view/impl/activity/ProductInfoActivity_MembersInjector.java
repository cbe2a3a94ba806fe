/*
 * Dagger members injector for ProductInfoActivity, with the same four dependencies as the detail
 * screen's injector. Each injectMembers call pulls one value from every stored Provider and
 * assigns it to the activity's socialManager, api, commonStore and navigator fields. The providers
 * are fixed at construction, either directly or via create.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class ProductInfoActivity_MembersInjector implements MembersInjector<ProductInfoActivity> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  public ProductInfoActivity_MembersInjector(Provider<SocialManager> socialManagerProvider, Provider<Api> apiProvider, Provider<CommonStore> commonStoreProvider, Provider<ActivityNavigator> navigatorProvider) {  
    // assert only checks when assertions are enabled at run time, so these lines do not guarantee
    // non-null providers.
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ProductInfoActivity> create(Provider<SocialManager> socialManagerProvider, Provider<Api> apiProvider, Provider<CommonStore> commonStoreProvider, Provider<ActivityNavigator> navigatorProvider) {  
      return new ProductInfoActivity_MembersInjector(socialManagerProvider, apiProvider, commonStoreProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ProductInfoActivity instance) {  
    // An explicit check makes a null activity fail with a clear message before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked in field order on every call, so injecting twice fetches values from
    // them again.
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
