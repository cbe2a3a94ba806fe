/*
 * Dagger factory for StoreProductListPresenterImpl. The constructor or create() keeps the search
 * task provider, and every get() asks it once and passes the result to a new presenter. Whether
 * presenters share a task is decided by the provider.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.FindProductsTask;

/**
 * Builds a new StoreProductListPresenterImpl on every get(), asking each task provider once.
 */
public final class StoreProductListPresenterImpl_Factory implements Factory<StoreProductListPresenterImpl> {
  private final Provider<FindProductsTask> findProductsTaskProvider;

  public StoreProductListPresenterImpl_Factory(
      Provider<FindProductsTask> findProductsTaskProvider) {
    // Checked only when assertions are enabled.
    assert findProductsTaskProvider != null;
    this.findProductsTaskProvider = findProductsTaskProvider;
  }

  @Override
  public StoreProductListPresenterImpl get() {
    return new StoreProductListPresenterImpl(findProductsTaskProvider.get());
  }

  public static Factory<StoreProductListPresenterImpl> create(
      Provider<FindProductsTask> findProductsTaskProvider) {
    return new StoreProductListPresenterImpl_Factory(findProductsTaskProvider);
  }
}
