/*
 * Dagger members injector for ProductDetailedActivity. It keeps one Provider for each of four
 * dependencies, and on injectMembers it asks every provider for a value and writes it into the
 * matching field of the activity. create and the constructor both just build the injector;
 * injection must happen before code such as save() uses api.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class ProductDetailedActivity_MembersInjector implements MembersInjector<ProductDetailedActivity> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  public ProductDetailedActivity_MembersInjector(Provider<SocialManager> socialManagerProvider, Provider<Api> apiProvider, Provider<CommonStore> commonStoreProvider, Provider<ActivityNavigator> navigatorProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ProductDetailedActivity> create(Provider<SocialManager> socialManagerProvider, Provider<Api> apiProvider, Provider<CommonStore> commonStoreProvider, Provider<ActivityNavigator> navigatorProvider) {  
      return new ProductDetailedActivity_MembersInjector(socialManagerProvider, apiProvider, commonStoreProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ProductDetailedActivity instance) {  
    // A null activity is rejected up front rather than failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
