/*
 * Supplies SupportModule's PresentViewPresenter binding, which is kept per SupportComponent under
 * ViewScope. get() takes a PresentViewPresenterImpl from presenterProvider, passes it through
 * providePresentViewPresenter and rejects a null result. create() builds the factory.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.PresentViewPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PresentViewPresenterImpl;

/**
 * Dagger factory for SupportModule.providePresentViewPresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class SupportModule_ProvidePresentViewPresenterFactory implements Factory<PresentViewPresenter> {
  private final SupportModule module;

  private final Provider<PresentViewPresenterImpl> presenterProvider;

  public SupportModule_ProvidePresentViewPresenterFactory(
      SupportModule module, Provider<PresentViewPresenterImpl> presenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails in get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PresentViewPresenter get() {
    // The provider is called first, then the module method. A null from the module method raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresentViewPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresentViewPresenter> create(
      SupportModule module, Provider<PresentViewPresenterImpl> presenterProvider) {
    return new SupportModule_ProvidePresentViewPresenterFactory(module, presenterProvider);
  }
}
