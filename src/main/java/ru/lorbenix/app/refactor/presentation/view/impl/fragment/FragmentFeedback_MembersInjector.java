/*
 * Dagger members injector for FragmentFeedback: it keeps one Provider per injected field and, in
 * injectMembers, writes the value each provider returns onto the fragment's api, commonStore,
 * socialManager and user fields. create is a static factory over the same constructor. injectUser
 * sets just user from a given provider.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class FragmentFeedback_MembersInjector implements MembersInjector<FragmentFeedback> {
  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<User> userProvider;

  public FragmentFeedback_MembersInjector(Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider, Provider<SocialManager> socialManagerProvider,
      Provider<User> userProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider surfaces later
    // as a failure in injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<FragmentFeedback> create(Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider, Provider<SocialManager> socialManagerProvider,
      Provider<User> userProvider) {
    return new FragmentFeedback_MembersInjector(
        apiProvider, commonStoreProvider, socialManagerProvider, userProvider);
  }

  @Override
  public void injectMembers(FragmentFeedback instance) {
    // Failing here gives a clear message instead of an exception at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // api, commonStore and socialManager are not declared in FragmentFeedback, so they are
    // inherited fields.
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.socialManager = socialManagerProvider.get();
    instance.user = userProvider.get();
  }

  /**
   * Sets only user and does no null check on instance.
   */
  public static void injectUser(FragmentFeedback instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }
}
