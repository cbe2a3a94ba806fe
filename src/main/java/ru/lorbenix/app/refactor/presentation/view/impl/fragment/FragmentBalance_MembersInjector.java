/*
 * Fills the three injected fields of a FragmentBalance (api, commonStore and socialManager), each
 * taken from its own Provider. create and the constructor only store the providers. The values are
 * fetched when injectMembers runs, once per call, and assigned straight into the fragment's
 * fields.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class FragmentBalance_MembersInjector implements MembersInjector<FragmentBalance> {
  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<SocialManager> socialManagerProvider;

  public FragmentBalance_MembersInjector(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
  }

  public static MembersInjector<FragmentBalance> create(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    return new FragmentBalance_MembersInjector(
        apiProvider, commonStoreProvider, socialManagerProvider);
  }

  @Override
  public void injectMembers(FragmentBalance instance) {
    // A null fragment is rejected before any provider is touched, so no value is fetched for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection. Whether each call yields a fresh object or a shared one
    // depends on how the provider is scoped.
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.socialManager = socialManagerProvider.get();
  }
}
