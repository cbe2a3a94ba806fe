/*
 * Copies one object from each of three providers into the api, common store and social manager
 * fields of a FragmentTips, in that order. A component builds it once through create or the
 * constructor, then calls injectMembers for each fragment it sets up. It sets no navigator, unlike
 * the activity injectors.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

/**
 * Fills the three fields FragmentTips inherits from BaseFragment.
 */
public final class FragmentTips_MembersInjector implements MembersInjector<FragmentTips> {
  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<SocialManager> socialManagerProvider;

  public FragmentTips_MembersInjector(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // shows up only at get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
  }

  public static MembersInjector<FragmentTips> create(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    return new FragmentTips_MembersInjector(apiProvider, commonStoreProvider, socialManagerProvider);
  }

  @Override
  public void injectMembers(FragmentTips instance) {
    // A null fragment throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs these BaseFragment fields to be visible from this package.
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.socialManager = socialManagerProvider.get();
  }
}
