/*
 * Resolves HistoryPresenter by taking a HistoryPresenterImpl from its provider and returning it
 * through ScreenModule, typed as the contract.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.HistoryPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.HistoryPresenterImpl;

/**
 * Dagger factory for ScreenModule.provideHistoryPresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvideHistoryPresenterFactory implements Factory<HistoryPresenter> {
  private final ScreenModule module;

  private final Provider<HistoryPresenterImpl> presenterProvider;

  /**
   * Null checks are asserts, active only when assertions are enabled.
   */
  public ScreenModule_ProvideHistoryPresenterFactory(
      ScreenModule module, Provider<HistoryPresenterImpl> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HistoryPresenter get() {
    // The result is the very object presenterProvider gives; a null throws NullPointerException
    // rather than being returned.
    return Preconditions.checkNotNull(
        module.provideHistoryPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Makes a new factory on each call from the module and provider; nothing is cached between
   * factories.
   */
  public static Factory<HistoryPresenter> create(
      ScreenModule module, Provider<HistoryPresenterImpl> presenterProvider) {
    return new ScreenModule_ProvideHistoryPresenterFactory(module, presenterProvider);
  }
}
