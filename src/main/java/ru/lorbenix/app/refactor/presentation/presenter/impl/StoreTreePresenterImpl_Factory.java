/*
 * Dagger factory for StoreTreePresenterImpl. The stored tree task provider is asked once on each
 * get() to build a new presenter, so whether presenters share a task depends only on the provider.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.GetTreeTask;

/**
 * Builds a new StoreTreePresenterImpl on every get(), asking each task provider once.
 */
public final class StoreTreePresenterImpl_Factory implements Factory<StoreTreePresenterImpl> {
  private final Provider<GetTreeTask> getTreeTaskProvider;

  public StoreTreePresenterImpl_Factory(
      Provider<GetTreeTask> getTreeTaskProvider) {
    // Checked only when Java assertions are enabled.
    assert getTreeTaskProvider != null;
    this.getTreeTaskProvider = getTreeTaskProvider;
  }

  @Override
  public StoreTreePresenterImpl get() {
    return new StoreTreePresenterImpl(getTreeTaskProvider.get());
  }

  public static Factory<StoreTreePresenterImpl> create(
      Provider<GetTreeTask> getTreeTaskProvider) {
    return new StoreTreePresenterImpl_Factory(getTreeTaskProvider);
  }
}
