/*
 * Fills a SelectGuestInvitesActivity's four dependency fields from Dagger providers. The providers
 * are stored once at construction, and every injectMembers call asks each of them for a value and
 * assigns it directly to the matching field of the given activity.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class SelectGuestInvitesActivity_MembersInjector implements MembersInjector<SelectGuestInvitesActivity> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  /**
   * The asserts only run when assertions are enabled. Otherwise a null provider is stored, and the
   * failure shows up later at get() during injection.
   */
  public SelectGuestInvitesActivity_MembersInjector(Provider<SocialManager> socialManagerProvider, Provider<Api> apiProvider, Provider<CommonStore> commonStoreProvider, Provider<ActivityNavigator> navigatorProvider) {  
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;  
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory that only forwards to the constructor, so the same assert rules apply to its
   * arguments.
   */
  public static MembersInjector<SelectGuestInvitesActivity> create(Provider<SocialManager> socialManagerProvider, Provider<Api> apiProvider, Provider<CommonStore> commonStoreProvider, Provider<ActivityNavigator> navigatorProvider) {  return new SelectGuestInvitesActivity_MembersInjector(socialManagerProvider, apiProvider, commonStoreProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SelectGuestInvitesActivity instance) {
    // A null activity is rejected before any provider is asked for a value, so no provider is
    // touched in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
