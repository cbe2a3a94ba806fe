/*
 * Dagger factory that builds a new StoresPresenterImpl on each get call, taking a GetStoresTask
 * and a GetCategoryStoresTask from their providers every time. create is the static entry point
 * that wraps the two providers in a factory.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.GetCategoryStoresTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetStoresTask;

public final class StoresPresenterImpl_Factory implements Factory<StoresPresenterImpl> {
  private final Provider<GetStoresTask> getStoresTaskProvider;

  private final Provider<GetCategoryStoresTask> getCategoryStoresTaskProvider;

  public StoresPresenterImpl_Factory(
      Provider<GetStoresTask> getStoresTaskProvider,
      Provider<GetCategoryStoresTask> getCategoryStoresTaskProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails only when get calls it.
    assert getStoresTaskProvider != null;
    this.getStoresTaskProvider = getStoresTaskProvider;
    assert getCategoryStoresTaskProvider != null;
    this.getCategoryStoresTaskProvider = getCategoryStoresTaskProvider;
  }

  @Override
  public StoresPresenterImpl get() {
    return new StoresPresenterImpl(getStoresTaskProvider.get(), getCategoryStoresTaskProvider.get());
  }

  public static Factory<StoresPresenterImpl> create(
      Provider<GetStoresTask> getStoresTaskProvider,
      Provider<GetCategoryStoresTask> getCategoryStoresTaskProvider) {
    return new StoresPresenterImpl_Factory(getStoresTaskProvider, getCategoryStoresTaskProvider);
  }
}
