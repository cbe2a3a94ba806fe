/*
 * Sets the api, commonStore, socialManager and chatPresenter fields of a FragmentEventChat from
 * Dagger providers, one get per field on each injectMembers call. These fields must be filled
 * before initView reads commonStore and before attachPresenter uses chatPresenter.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;
import ru.lorbenix.app.refactor.presentation.presenter.contract.ChatPresenter;

public final class FragmentEventChat_MembersInjector implements MembersInjector<FragmentEventChat> {
  private final Provider<Api> apiProvider;
  private final Provider<CommonStore> commonStoreProvider;
  private final Provider<SocialManager> socialManagerProvider;
  private final Provider<ChatPresenter> chatPresenterProvider;

  public FragmentEventChat_MembersInjector(Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<ChatPresenter> chatPresenterProvider) {
    // Null providers are caught here only when Java assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
  }

  /**
   * Only forwards to the constructor, returning the injector under its MembersInjector type.
   */
  public static MembersInjector<FragmentEventChat> create(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<ChatPresenter> chatPresenterProvider) {
    return new FragmentEventChat_MembersInjector(apiProvider, commonStoreProvider, socialManagerProvider, chatPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentEventChat instance) {
    // The explicit message makes a missing fragment clear before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. An exception from one provider leaves the later fields
    // as they were.
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.socialManager = socialManagerProvider.get();
    instance.chatPresenter = chatPresenterProvider.get();
  }

  /**
   * Sets chatPresenter alone from the given provider and leaves api, commonStore and socialManager
   * as they are.
   */
  public static void injectChatPresenter(FragmentEventChat instance,
      Provider<ChatPresenter> chatPresenterProvider) {
    instance.chatPresenter = chatPresenterProvider.get();
  }
}
