/*
 * Resolves the AddMessagePresenter contract: get() obtains an AddMessagePresenterImpl from its
 * provider and returns it through ScreenModule, typed as the contract.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.AddMessagePresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.AddMessagePresenterImpl;

/**
 * Dagger factory for ScreenModule.provideAddMessagePresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvideAddMessagePresenterFactory implements Factory<AddMessagePresenter> {
  private final ScreenModule module;

  /**
   * Supplies the concrete presenter; its own scope, if any, decides whether repeated calls give a
   * new Impl.
   */
  private final Provider<AddMessagePresenterImpl> presenterProvider;

  /**
   * The asserts are skipped unless assertions are enabled, so nulls would first show up in get().
   */
  public ScreenModule_ProvideAddMessagePresenterFactory(
      ScreenModule module, Provider<AddMessagePresenterImpl> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddMessagePresenter get() {
    // A null presenter is turned into NullPointerException with the message below instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideAddMessagePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddMessagePresenter> create(
      ScreenModule module, Provider<AddMessagePresenterImpl> presenterProvider) {
    return new ScreenModule_ProvideAddMessagePresenterFactory(module, presenterProvider);
  }
}
