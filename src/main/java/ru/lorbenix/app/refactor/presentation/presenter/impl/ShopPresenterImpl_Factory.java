/*
 * Dagger factory for ShopPresenterImpl. The shop task provider stored by create() or the
 * constructor is asked once on every get(), and its result goes into a new presenter's
 * constructor.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.GetShopTask;

/**
 * Builds a new ShopPresenterImpl on every get(), asking each task provider once.
 */
public final class ShopPresenterImpl_Factory implements Factory<ShopPresenterImpl> {
  private final Provider<GetShopTask> getShopTaskProvider;

  public ShopPresenterImpl_Factory(
      Provider<GetShopTask> getShopTaskProvider) {
    // Checked only when Java assertions are enabled.
    assert getShopTaskProvider != null;
    this.getShopTaskProvider = getShopTaskProvider;
  }

  @Override
  public ShopPresenterImpl get() {
    return new ShopPresenterImpl(getShopTaskProvider.get());
  }

  public static Factory<ShopPresenterImpl> create(
      Provider<GetShopTask> getShopTaskProvider) {
    return new ShopPresenterImpl_Factory(getShopTaskProvider);
  }
}
