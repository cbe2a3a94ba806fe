/*
 * Dagger factory for PaymentPresenterImpl. It holds the two task providers given to create() or
 * the constructor. On each get() it pulls one task from each provider and passes them to the
 * presenter's constructor, the request task first and the status-check task second. Whether
 * presenters share those tasks depends on the providers, not on this class.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.CheckPaymentStatusTask;
import ru.lorbenix.app.refactor.execution.rx.task.RequestPaymentTask;

/**
 * Builds a new PaymentPresenterImpl on every get(), asking each task provider once.
 */
public final class PaymentPresenterImpl_Factory implements Factory<PaymentPresenterImpl> {
  private final Provider<RequestPaymentTask> requestPaymentTaskProvider;

  private final Provider<CheckPaymentStatusTask> checkPaymentStatusTaskProvider;

  public PaymentPresenterImpl_Factory(
      Provider<RequestPaymentTask> requestPaymentTaskProvider,
      Provider<CheckPaymentStatusTask> checkPaymentStatusTaskProvider) {
    // These null checks are Java assertions, so they run only when assertions are enabled. With
    // assertions off, a null provider is stored and fails first at get().
    assert requestPaymentTaskProvider != null;
    this.requestPaymentTaskProvider = requestPaymentTaskProvider;
    assert checkPaymentStatusTaskProvider != null;
    this.checkPaymentStatusTaskProvider = checkPaymentStatusTaskProvider;
  }

  @Override
  public PaymentPresenterImpl get() {
    return new PaymentPresenterImpl(requestPaymentTaskProvider.get(), checkPaymentStatusTaskProvider.get());
  }

  public static Factory<PaymentPresenterImpl> create(
      Provider<RequestPaymentTask> requestPaymentTaskProvider,
      Provider<CheckPaymentStatusTask> checkPaymentStatusTaskProvider) {
    return new PaymentPresenterImpl_Factory(requestPaymentTaskProvider, checkPaymentStatusTaskProvider);
  }
}
