/*
 * Turns a StoreTreePresenterImpl into the StoreTreePresenter binding. get() takes the
 * implementation from presenterProvider and passes it to ScreenModule.provideStoreTreePresenter.
 * It returns the result unless that result is null.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreTreePresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoreTreePresenterImpl;

/**
 * Dagger factory for ScreenModule.provideStoreTreePresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvideStoreTreePresenterFactory implements Factory<StoreTreePresenter> {
  private final ScreenModule module;

  private final Provider<StoreTreePresenterImpl> presenterProvider;

  public ScreenModule_ProvideStoreTreePresenterFactory(
      ScreenModule module, Provider<StoreTreePresenterImpl> presenterProvider) {
    // Skipped unless assertions are enabled, so a null here is not caught at construction.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StoreTreePresenter get() {
    // A null module result throws NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideStoreTreePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static way to build the factory from a module and a provider. It runs the same constructor
   * checks.
   */
  public static Factory<StoreTreePresenter> create(
      ScreenModule module, Provider<StoreTreePresenterImpl> presenterProvider) {
    return new ScreenModule_ProvideStoreTreePresenterFactory(module, presenterProvider);
  }
}
