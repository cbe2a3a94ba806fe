/*
 * Dagger members injector for the contact list activity. It holds four providers, and each
 * injectMembers call takes one value from each and assigns the activity's socialManager, api,
 * commonStore and navigator fields. create is a static factory over the same constructor. A null
 * activity is rejected with a NullPointerException before any field is set.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class ContactListForEventActivity_MembersInjector
        implements MembersInjector<ContactListForEventActivity> {
  private final Provider<SocialManager> socialManagerProvider;
  private final Provider<Api> apiProvider;
  private final Provider<CommonStore> commonStoreProvider;
  private final Provider<ActivityNavigator> navigatorProvider;

  public ContactListForEventActivity_MembersInjector(
      Provider<SocialManager> socialManagerProvider,
          Provider<Api> apiProvider,
          Provider<CommonStore> commonStoreProvider,
          Provider<ActivityNavigator> navigatorProvider) {  
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException at its first get during injection.
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;  
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ContactListForEventActivity> create(
      Provider<SocialManager> socialManagerProvider,
          Provider<Api> apiProvider,
          Provider<CommonStore> commonStoreProvider,
          Provider<ActivityNavigator> navigatorProvider) {
    return
        new ContactListForEventActivity_MembersInjector(
            socialManagerProvider,
              apiProvider,
              commonStoreProvider,
              navigatorProvider);
  }

  @Override
  public void injectMembers(ContactListForEventActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection. Whether callers share one instance depends on each
    // provider's scope, not on this class.
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();  }
}
