/*
 * Sets the five injected fields of a ProductListActivity from Dagger providers. The constructor,
 * or create, stores one provider per field. injectMembers then calls get() on each provider once
 * for every activity it fills. injectPresenter fills only the presenter field.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreProductListPresenter;

public final class ProductListActivity_MembersInjector implements MembersInjector<ProductListActivity> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  private final Provider<StoreProductListPresenter> presenterProvider;

  public ProductListActivity_MembersInjector(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<StoreProductListPresenter> presenterProvider) {  
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider is
    // stored and fails later inside injectMembers.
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

  /**
   * Static factory that behaves exactly like the constructor.
   */
  public static MembersInjector<ProductListActivity> create(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<StoreProductListPresenter> presenterProvider) {  return new ProductListActivity_MembersInjector(socialManagerProvider, apiProvider, commonStoreProvider, navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProductListActivity instance) {
    // A null activity is rejected explicitly with a message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call may yield a new or a shared instance, depending on how the provider is
    // scoped in the component.
    instance.socialManager = socialManagerProvider.get();
        instance.api = apiProvider.get();
        instance.commonStore = commonStoreProvider.get();
        instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter. The other four fields and the null check are skipped, so the caller
   * must pass a non-null activity.
   */
  public static void injectPresenter(ProductListActivity instance, Provider<StoreProductListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
