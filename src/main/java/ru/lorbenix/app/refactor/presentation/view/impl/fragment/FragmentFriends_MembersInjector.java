/*
 * Fills the api, commonStore and socialManager fields of a FragmentFriends from three providers,
 * calling get() on each provider for every injectMembers call. create is a static factory around
 * the constructor. The constructor's asserts reject null providers only when assertions are
 * enabled.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

/**
 * A {@link MembersInjector} implementation for {@link FragmentFriends}.
 */
public final class FragmentFriends_MembersInjector implements MembersInjector<FragmentFriends> {
  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<SocialManager> socialManagerProvider;

  public FragmentFriends_MembersInjector(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
  }

  public static MembersInjector<FragmentFriends> create(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    return new FragmentFriends_MembersInjector(
        apiProvider, commonStoreProvider, socialManagerProvider);
  }

  @Override
  public void injectMembers(FragmentFriends instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in this order, so if a provider throws, the fields after it stay
    // unset.
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.socialManager = socialManagerProvider.get();
  }
}
