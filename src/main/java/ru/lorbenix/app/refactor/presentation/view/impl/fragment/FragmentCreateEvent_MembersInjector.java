/*
 * Fills the api, commonStore and socialManager fields of a FragmentCreateEvent, each from its own
 * Provider. The constructor and the static create method only keep the providers. Each call to
 * injectMembers then fetches one value from every provider and assigns it directly to the
 * fragment's fields.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class FragmentCreateEvent_MembersInjector
    implements MembersInjector<FragmentCreateEvent> {
  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<SocialManager> socialManagerProvider;

  public FragmentCreateEvent_MembersInjector(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    // Checked only when assertions are enabled at runtime; without them, a null provider is stored
    // and surfaces as a NullPointerException inside injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
  }

  /**
   * Static factory that simply forwards to the constructor, keeping the same three-provider order.
   */
  public static MembersInjector<FragmentCreateEvent> create(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    return new FragmentCreateEvent_MembersInjector(
        apiProvider, commonStoreProvider, socialManagerProvider);
  }

  @Override
  public void injectMembers(FragmentCreateEvent instance) {
    // Fails fast on a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() call happens on every injection, so a second injection may assign different
    // instances, depending on how each provider is scoped.
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.socialManager = socialManagerProvider.get();
  }
}
