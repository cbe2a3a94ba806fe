/*
 * Resolves EditEventPresenter: get() fetches an EditEventPresenterImpl from its provider and
 * returns it through ScreenModule as the contract type.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.EditEventPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.EditEventPresenterImpl;

/**
 * Dagger factory for ScreenModule.provideEditEventPresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvideEditEventPresenterFactory implements Factory<EditEventPresenter> {
  private final ScreenModule module;

  /**
   * Source of the concrete presenter; any dependencies it needs are resolved by that provider, not
   * here.
   */
  private final Provider<EditEventPresenterImpl> presenterProvider;

  /**
   * Asserts only run with assertions enabled; without them a null is stored and fails later.
   */
  public ScreenModule_ProvideEditEventPresenterFactory(
      ScreenModule module, Provider<EditEventPresenterImpl> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EditEventPresenter get() {
    // checkNotNull throws NullPointerException with the message below if the module yields null,
    // so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        module.provideEditEventPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditEventPresenter> create(
      ScreenModule module, Provider<EditEventPresenterImpl> presenterProvider) {
    return new ScreenModule_ProvideEditEventPresenterFactory(module, presenterProvider);
  }
}
