/*
 * Sets the four injected fields a PhotoViewerActivity inherits (socialManager, api, commonStore
 * and navigator) from matching providers. Providers are stored at construction, directly or
 * through the static create. injectMembers reads one value from each provider at the moment it
 * runs, so the activity gets whatever the providers return then. Unlike the payment screen's
 * injector, there is no presenter field to fill.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class PhotoViewerActivity_MembersInjector implements MembersInjector<PhotoViewerActivity> {
  private final Provider<SocialManager> socialManagerProvider;
  private final Provider<Api> apiProvider;
  private final Provider<CommonStore> commonStoreProvider;
  private final Provider<ActivityNavigator> navigatorProvider;

  public PhotoViewerActivity_MembersInjector(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider) {
    // These null checks take effect only when assertions are enabled.
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<PhotoViewerActivity> create(Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider) {
    return new PhotoViewerActivity_MembersInjector(socialManagerProvider, apiProvider, commonStoreProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(PhotoViewerActivity instance) {
    // A null instance is rejected up front with a descriptive message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The writes follow the constructor's provider order, and none of them depends on another.
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
