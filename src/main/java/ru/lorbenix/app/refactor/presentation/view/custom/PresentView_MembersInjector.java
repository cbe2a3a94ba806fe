/*
 * Dagger member injector that fills PresentView's presenter field from a provider. injectMembers
 * rejects a null view and then assigns the field. The static injectPresenter does the same without
 * the null check. Each call asks the provider again, so the provider's scope decides whether views
 * share one presenter.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.PresentViewPresenter;

public final class PresentView_MembersInjector implements MembersInjector<PresentView> {
  private final Provider<PresentViewPresenter> presenterProvider;

  public PresentView_MembersInjector(Provider<PresentViewPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PresentView> create(
      Provider<PresentViewPresenter> presenterProvider) {
    return new PresentView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PresentView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Gets a value from the provider on every injection instead of caching one in this injector.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PresentView instance,
      Provider<PresentViewPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
