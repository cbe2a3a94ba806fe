/*
 * Binds PhotoStreamPresenter to an implementation. Each get() pulls a PhotoStreamPresenterImpl
 * from presenterProvider and returns what ScreenModule.providePhotoStreamPresenter makes of it,
 * never null. The static create() builds the factory from a module and a provider.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.PhotoStreamPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PhotoStreamPresenterImpl;

/**
 * Dagger factory for ScreenModule.providePhotoStreamPresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvidePhotoStreamPresenterFactory implements Factory<PhotoStreamPresenter> {
  private final ScreenModule module;

  private final Provider<PhotoStreamPresenterImpl> presenterProvider;

  public ScreenModule_ProvidePhotoStreamPresenterFactory(
      ScreenModule module, Provider<PhotoStreamPresenterImpl> presenterProvider) {
    // The null checks hold only when assertions are enabled. Without them, a null module or
    // provider surfaces on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PhotoStreamPresenter get() {
    // The provider is asked before the module method runs, once for each get() call.
    return Preconditions.checkNotNull(
        module.providePhotoStreamPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoStreamPresenter> create(
      ScreenModule module, Provider<PhotoStreamPresenterImpl> presenterProvider) {
    return new ScreenModule_ProvidePhotoStreamPresenterFactory(module, presenterProvider);
  }
}
