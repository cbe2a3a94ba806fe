/*
 * Fills a FragmentStart's injected fields from four providers, calling get() on each provider once
 * per injectMembers call. create is a plain factory for this injector. injectStartPresenter sets
 * only the presenter field, for callers that need just that one. api, commonStore and
 * socialManager are not declared in FragmentStart itself but are assigned here alongside its own
 * startPresenter field. The instance passed in must not be null.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StartPresenter;

public final class FragmentStart_MembersInjector implements MembersInjector<FragmentStart> {
  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<StartPresenter> startPresenterProvider;

  public FragmentStart_MembersInjector(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<StartPresenter> startPresenterProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider first
    // shows up as a NullPointerException inside injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert startPresenterProvider != null;
    this.startPresenterProvider = startPresenterProvider;
  }

  public static MembersInjector<FragmentStart> create(
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<StartPresenter> startPresenterProvider) {
    return new FragmentStart_MembersInjector(
        apiProvider, commonStoreProvider, socialManagerProvider, startPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentStart instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may return a new or a shared object, depending on how the provider is scoped.
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.socialManager = socialManagerProvider.get();
    instance.startPresenter = startPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on instance, so a null fails at the field
   * assignment.
   */
  public static void injectStartPresenter(FragmentStart instance,
      Provider<StartPresenter> startPresenterProvider) {
    instance.startPresenter = startPresenterProvider.get();
  }
}
