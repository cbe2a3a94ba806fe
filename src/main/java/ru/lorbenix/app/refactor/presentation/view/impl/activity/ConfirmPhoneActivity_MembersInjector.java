/*
 * Fills four fields of ConfirmPhoneActivity (socialManager, api, commonStore and navigator) from
 * providers captured when the injector is built. create is a static factory around the
 * constructor. injectMembers calls get() on each provider every time it runs, so whether the
 * activity receives a shared or a new object depends on how each provider is scoped.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class ConfirmPhoneActivity_MembersInjector implements MembersInjector<ConfirmPhoneActivity> {
  
    private final Provider<SocialManager> socialManagerProvider;
  
    private final Provider<Api> apiProvider;
  
    private final Provider<CommonStore> commonStoreProvider;
  
    private final Provider<ActivityNavigator> navigatorProvider;
  
    /**
     * These asserts check for null only when assertions are enabled. Otherwise a null provider is
     * stored and fails with a NullPointerException on the first injectMembers.
     */
    public ConfirmPhoneActivity_MembersInjector(Provider<SocialManager> socialManagerProvider, Provider<Api> apiProvider, Provider<CommonStore> commonStoreProvider, Provider<ActivityNavigator> navigatorProvider) {  
      assert socialManagerProvider != null;
      this.socialManagerProvider = socialManagerProvider;  
      assert apiProvider != null;
      this.apiProvider = apiProvider;  
      assert commonStoreProvider != null;
      this.commonStoreProvider = commonStoreProvider;  
      assert navigatorProvider != null;
      this.navigatorProvider = navigatorProvider;  
    }

    public static MembersInjector<ConfirmPhoneActivity> create(Provider<SocialManager> socialManagerProvider, Provider<Api> apiProvider, Provider<CommonStore> commonStoreProvider, Provider<ActivityNavigator> navigatorProvider) {  
      return new ConfirmPhoneActivity_MembersInjector(socialManagerProvider, apiProvider, commonStoreProvider, navigatorProvider);
    }

    @Override
    public void injectMembers(ConfirmPhoneActivity instance) {  
      // Failing here with a clear message is better than failing on the first field write.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // Fields are assigned directly, so they must be visible from this package, in the activity
      // or a superclass.
      instance.socialManager = socialManagerProvider.get();  
      instance.api = apiProvider.get();  
      instance.commonStore = commonStoreProvider.get();  
      instance.navigator = navigatorProvider.get();  
    }

}
