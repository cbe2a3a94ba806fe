/*
 * Produces the ShopPresenter for ScreenModule. get() obtains a ShopPresenterImpl from the provider
 * and hands it to provideShopPresenter. If that returns null, get() throws NullPointerException.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.ShopPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.ShopPresenterImpl;

/**
 * Dagger factory for ScreenModule.provideShopPresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvideShopPresenterFactory implements Factory<ShopPresenter> {
  private final ScreenModule module;

  private final Provider<ShopPresenterImpl> presenterProvider;

  public ScreenModule_ProvideShopPresenterFactory(
      ScreenModule module, Provider<ShopPresenterImpl> presenterProvider) {
    // With assertions disabled these checks are skipped. A null argument is then stored and fails
    // only when get() dereferences it.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShopPresenter get() {
    return Preconditions.checkNotNull(
        module.provideShopPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that builds the factory. It takes the same arguments as the constructor and adds
   * no checks of its own.
   */
  public static Factory<ShopPresenter> create(
      ScreenModule module, Provider<ShopPresenterImpl> presenterProvider) {
    return new ScreenModule_ProvideShopPresenterFactory(module, presenterProvider);
  }
}
