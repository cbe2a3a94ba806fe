/*
 * Supplies BaseFragment's three injected fields from providers. injectMembers rejects a null
 * target and then fills all three in one call. The static injectApi, injectCommonStore and
 * injectSocialManager methods each set a single field, so a subclass injector can reuse them field
 * by field.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Api> apiProvider;
  private final Provider<CommonStore> commonStoreProvider;
  private final Provider<SocialManager> socialManagerProvider;

  public BaseFragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    // These null checks run only under assertions; with assertions off, a null provider is stored
    // and fails at get.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    return new BaseFragment_MembersInjector(apiProvider, commonStoreProvider, socialManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order api, commonStore, socialManager; a provider that throws
    // leaves the later fields unset.
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.socialManager = socialManagerProvider.get();
  }

  /**
   * The static single-field setters do no null check on instance, so a null target throws at the
   * field write.
   */
  public static void injectApi(BaseFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectCommonStore(
      BaseFragment instance, Provider<CommonStore> commonStoreProvider) {
    instance.commonStore = commonStoreProvider.get();
  }

  public static void injectSocialManager(
      BaseFragment instance, Provider<SocialManager> socialManagerProvider) {
    instance.socialManager = socialManagerProvider.get();
  }
}
