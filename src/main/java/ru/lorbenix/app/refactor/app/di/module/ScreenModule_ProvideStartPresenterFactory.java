/*
 * Supplies StartPresenter from ScreenModule. get() asks presenterProvider for a
 * StartPresenterImpl, routes it through provideStartPresenter and rejects a null answer. create()
 * wraps construction.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.StartPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StartPresenterImpl;

/**
 * Dagger factory for ScreenModule.provideStartPresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvideStartPresenterFactory implements Factory<StartPresenter> {
  private final ScreenModule module;

  private final Provider<StartPresenterImpl> presenterProvider;

  public ScreenModule_ProvideStartPresenterFactory(
      ScreenModule module, Provider<StartPresenterImpl> presenterProvider) {
    // These checks are enforced only when assertions are enabled. A null that slips past fails in
    // get() instead.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StartPresenter get() {
    // The steps run in order: presenterProvider.get() first, then the module method, then the null
    // check. The check throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideStartPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartPresenter> create(
      ScreenModule module, Provider<StartPresenterImpl> presenterProvider) {
    return new ScreenModule_ProvideStartPresenterFactory(module, presenterProvider);
  }
}
