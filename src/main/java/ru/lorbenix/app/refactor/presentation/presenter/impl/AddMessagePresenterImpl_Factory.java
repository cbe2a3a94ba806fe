/*
 * Dagger Factory for AddMessagePresenterImpl. get() asks the provider for a task and passes it to
 * the constructor, so whether presenters share a task depends on that provider.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.AddMessageTask;

/**
 * Builds a new AddMessagePresenterImpl on every get(), asking each task provider once.
 */
public final class AddMessagePresenterImpl_Factory implements Factory<AddMessagePresenterImpl> {
  private final Provider<AddMessageTask> addMessageTaskProvider;

  public AddMessagePresenterImpl_Factory(
      Provider<AddMessageTask> addMessageTaskProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails at get().
    assert addMessageTaskProvider != null;
    this.addMessageTaskProvider = addMessageTaskProvider;
  }

  @Override
  public AddMessagePresenterImpl get() {
    return new AddMessagePresenterImpl(addMessageTaskProvider.get());
  }

  public static Factory<AddMessagePresenterImpl> create(
      Provider<AddMessageTask> addMessageTaskProvider) {
    return new AddMessagePresenterImpl_Factory(addMessageTaskProvider);
  }
}
