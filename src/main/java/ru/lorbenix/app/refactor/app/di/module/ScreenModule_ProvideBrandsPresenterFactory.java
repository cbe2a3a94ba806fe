/*
 * Resolves StoresPresenter for provideBrandsPresenter: get() takes a StoresPresenterImpl from its
 * provider and returns that same object typed as StoresPresenter.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.StoresPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoresPresenterImpl;

/**
 * Dagger factory for ScreenModule.provideBrandsPresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvideBrandsPresenterFactory implements Factory<StoresPresenter> {
  private final ScreenModule module;

  private final Provider<StoresPresenterImpl> presenterProvider;

  /**
   * Argument checks are asserts and do nothing when assertions are disabled.
   */
  public ScreenModule_ProvideBrandsPresenterFactory(
      ScreenModule module, Provider<StoresPresenterImpl> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StoresPresenter get() {
    // The module returns its argument, so the result is the provider's instance; a null raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBrandsPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on every call; it keeps no shared state.
   */
  public static Factory<StoresPresenter> create(
      ScreenModule module, Provider<StoresPresenterImpl> presenterProvider) {
    return new ScreenModule_ProvideBrandsPresenterFactory(module, presenterProvider);
  }
}
