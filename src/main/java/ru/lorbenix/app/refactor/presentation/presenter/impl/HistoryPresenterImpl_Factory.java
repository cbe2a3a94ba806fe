/*
 * Dagger Factory for HistoryPresenterImpl. Each get() takes one task from each provider and builds
 * a new presenter with them, so one get() result never shares its cached list with another. create
 * does the same as the constructor.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.DeleteEventsTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetEventsTask;

/**
 * Builds a new HistoryPresenterImpl on every get(), asking each task provider once.
 */
public final class HistoryPresenterImpl_Factory implements Factory<HistoryPresenterImpl> {
  private final Provider<GetEventsTask> getEventsTaskProvider;

  private final Provider<DeleteEventsTask> deleteEventsTaskProvider;

  public HistoryPresenterImpl_Factory(
      Provider<GetEventsTask> getEventsTaskProvider,
      Provider<DeleteEventsTask> deleteEventsTaskProvider) {
    // Effective only with assertions enabled; without them a null provider shows up as an
    // exception at get().
    assert getEventsTaskProvider != null;
    this.getEventsTaskProvider = getEventsTaskProvider;
    assert deleteEventsTaskProvider != null;
    this.deleteEventsTaskProvider = deleteEventsTaskProvider;
  }

  @Override
  public HistoryPresenterImpl get() {
    return new HistoryPresenterImpl(getEventsTaskProvider.get(), deleteEventsTaskProvider.get());
  }

  public static Factory<HistoryPresenterImpl> create(
      Provider<GetEventsTask> getEventsTaskProvider,
      Provider<DeleteEventsTask> deleteEventsTaskProvider) {
    return new HistoryPresenterImpl_Factory(getEventsTaskProvider, deleteEventsTaskProvider);
  }
}
