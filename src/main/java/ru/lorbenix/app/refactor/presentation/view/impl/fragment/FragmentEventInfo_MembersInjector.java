/*
 * Sets a FragmentEventInfo's api, commonStore and socialManager fields from three Dagger
 * providers. create simply calls the constructor, which keeps the providers. injectMembers asks
 * each provider for a value on every call, so whether instances are shared depends on the
 * providers, not on this class.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class FragmentEventInfo_MembersInjector implements MembersInjector<FragmentEventInfo> {
  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<SocialManager> socialManagerProvider;

  public FragmentEventInfo_MembersInjector(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider goes unnoticed
    // until injectMembers calls get on it.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
  }

  public static MembersInjector<FragmentEventInfo> create(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    return new FragmentEventInfo_MembersInjector(
        apiProvider, commonStoreProvider, socialManagerProvider);
  }

  @Override
  public void injectMembers(FragmentEventInfo instance) {
    // A null fragment is rejected explicitly, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get result is written directly into the fragment's field, in the order api,
    // commonStore, socialManager.
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.socialManager = socialManagerProvider.get();
  }
}
