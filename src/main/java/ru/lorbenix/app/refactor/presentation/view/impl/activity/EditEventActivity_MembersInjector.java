/*
 * Fills the injected fields of EditEventActivity from five providers: the four shared screen
 * dependencies plus its EditEventPresenter. Both create and the constructor only store the
 * providers, and the null asserts run only when assertions are enabled. injectMembers asks every
 * provider anew on each call, so sharing depends on the providers. injectPresenter sets just the
 * presenter on an instance and leaves the other fields as they are.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;
import ru.lorbenix.app.refactor.presentation.presenter.contract.EditEventPresenter;

public final class EditEventActivity_MembersInjector implements MembersInjector<EditEventActivity> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  private final Provider<EditEventPresenter> presenterProvider;

  public EditEventActivity_MembersInjector(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<EditEventPresenter> presenterProvider) {
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditEventActivity> create(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<EditEventPresenter> presenterProvider) {
    return new EditEventActivity_MembersInjector(
        socialManagerProvider,
        apiProvider,
        commonStoreProvider,
        navigatorProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(EditEventActivity instance) {
    // Null instances are rejected with an explicit message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
    // The presenter is set last, after the shared dependencies are in place on the instance.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter; unlike injectMembers it does no null check, so a null instance fails
   * with a NullPointerException at the field write.
   */
  public static void injectPresenter(EditEventActivity instance,
      Provider<EditEventPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
