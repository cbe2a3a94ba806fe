/*
 * Fills a FragmentRegister's injected fields from three providers. injectMembers rejects a null
 * instance and then assigns api, socialManager and commonStore. The commonStore provider is asked
 * twice: once for the base-class field and once for the subclass field that hides it. Each call
 * goes through Provider.get, so the two fields share an instance only if the provider returns the
 * same one. injectCommonStore sets only the subclass field.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class FragmentRegister_MembersInjector implements MembersInjector<FragmentRegister> {
  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<SocialManager> socialManagerProvider;

  public FragmentRegister_MembersInjector(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, when injectMembers calls get on it.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
  }

  public static MembersInjector<FragmentRegister> create(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    return new FragmentRegister_MembersInjector(apiProvider, commonStoreProvider, socialManagerProvider);
  }

  @Override
  public void injectMembers(FragmentRegister instance) {
    // A null instance fails immediately with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    // The base class declares its own commonStore, hidden by the subclass field
    ((BaseFragment) instance).commonStore = commonStoreProvider.get();
    instance.socialManager = socialManagerProvider.get();
    instance.commonStore = commonStoreProvider.get();
  }

  /**
   * Sets only the subclass commonStore. The base-class field hidden behind it keeps whatever it
   * held.
   */
  public static void injectCommonStore(FragmentRegister instance, Provider<CommonStore> commonStoreProvider) {
    instance.commonStore = commonStoreProvider.get();
  }
}
