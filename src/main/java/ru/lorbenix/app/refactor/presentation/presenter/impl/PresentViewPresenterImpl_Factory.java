/*
 * Dagger factory for PresentViewPresenterImpl that combines constructor and member injection.
 * get() constructs the presenter with a task from the provider, then passes it through the members
 * injector, which assigns the getProductTask field again. The returned presenter therefore holds
 * the task from the second provider call, unless the provider returns the same instance both
 * times.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.GetProductTask;

/**
 * Builds a new PresentViewPresenterImpl on every get(), then runs member injection on it, so the
 * task provider is asked twice.
 */
public final class PresentViewPresenterImpl_Factory implements Factory<PresentViewPresenterImpl> {
  private final MembersInjector<PresentViewPresenterImpl> presentViewPresenterImplMembersInjector;

  private final Provider<GetProductTask> getProductTaskProvider;

  public PresentViewPresenterImpl_Factory(
      MembersInjector<PresentViewPresenterImpl> presentViewPresenterImplMembersInjector,
      Provider<GetProductTask> getProductTaskProvider) {
    assert presentViewPresenterImplMembersInjector != null;
    this.presentViewPresenterImplMembersInjector = presentViewPresenterImplMembersInjector;
    assert getProductTaskProvider != null;
    this.getProductTaskProvider = getProductTaskProvider;
  }

  @Override
  public PresentViewPresenterImpl get() {
    // The constructor argument is evaluated first. injectMembers then overwrites that field and
    // returns the same presenter instance.
    return MembersInjectors.injectMembers(
        presentViewPresenterImplMembersInjector,
        new PresentViewPresenterImpl(getProductTaskProvider.get()));
  }

  public static Factory<PresentViewPresenterImpl> create(
      MembersInjector<PresentViewPresenterImpl> presentViewPresenterImplMembersInjector,
      Provider<GetProductTask> getProductTaskProvider) {
    return new PresentViewPresenterImpl_Factory(
        presentViewPresenterImplMembersInjector, getProductTaskProvider);
  }
}
