/*
 * Supplies the PaymentPresenter binding for ScreenModule. get() takes a PaymentPresenterImpl from
 * presenterProvider, passes it through providePaymentPresenter and refuses a null result. create()
 * builds the factory from the same two inputs.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.PaymentPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PaymentPresenterImpl;

/**
 * Dagger factory for ScreenModule.providePaymentPresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvidePaymentPresenterFactory implements Factory<PaymentPresenter> {
  private final ScreenModule module;

  private final Provider<PaymentPresenterImpl> presenterProvider;

  public ScreenModule_ProvidePaymentPresenterFactory(
      ScreenModule module, Provider<PaymentPresenterImpl> presenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PaymentPresenter get() {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providePaymentPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentPresenter> create(
      ScreenModule module, Provider<PaymentPresenterImpl> presenterProvider) {
    return new ScreenModule_ProvidePaymentPresenterFactory(module, presenterProvider);
  }
}
