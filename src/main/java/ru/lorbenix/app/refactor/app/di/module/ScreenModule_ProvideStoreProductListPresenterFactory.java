/*
 * Provides the StoreProductListPresenter binding. get() takes a StoreProductListPresenterImpl from
 * presenterProvider and returns ScreenModule.provideStoreProductListPresenter applied to it. It
 * throws NullPointerException instead of returning null. create() builds an instance from a module
 * and a provider.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreProductListPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoreProductListPresenterImpl;

/**
 * Dagger factory for ScreenModule.provideStoreProductListPresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvideStoreProductListPresenterFactory implements Factory<StoreProductListPresenter> {
  private final ScreenModule module;

  private final Provider<StoreProductListPresenterImpl> presenterProvider;

  public ScreenModule_ProvideStoreProductListPresenterFactory(
      ScreenModule module, Provider<StoreProductListPresenterImpl> presenterProvider) {
    // The null checks hold only when assertions are on. Otherwise a null module or provider is
    // kept, and the first get() fails.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StoreProductListPresenter get() {
    // checkNotNull returns the value unchanged when it is non-null and throws NullPointerException
    // otherwise.
    return Preconditions.checkNotNull(
        module.provideStoreProductListPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreProductListPresenter> create(
      ScreenModule module, Provider<StoreProductListPresenterImpl> presenterProvider) {
    return new ScreenModule_ProvideStoreProductListPresenterFactory(module, presenterProvider);
  }
}
