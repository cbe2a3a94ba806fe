/*
 * Member injector for PresentViewPresenterImpl. It keeps a provider of the product task and writes
 * one provider result into the presenter's package-visible getProductTask field. It does this
 * either through injectMembers on a given instance or through the static injectGetProductTask with
 * a provider passed in.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.GetProductTask;

/**
 * Dagger injector that assigns PresentViewPresenterImpl.getProductTask directly, so that field
 * must stay non-private.
 */
public final class PresentViewPresenterImpl_MembersInjector
    implements MembersInjector<PresentViewPresenterImpl> {
  private final Provider<GetProductTask> getProductTaskProvider;

  public PresentViewPresenterImpl_MembersInjector(Provider<GetProductTask> getProductTaskProvider) {
    assert getProductTaskProvider != null;
    this.getProductTaskProvider = getProductTaskProvider;
  }

  public static MembersInjector<PresentViewPresenterImpl> create(
      Provider<GetProductTask> getProductTaskProvider) {
    return new PresentViewPresenterImpl_MembersInjector(getProductTaskProvider);
  }

  @Override
  public void injectMembers(PresentViewPresenterImpl instance) {
    // A null instance is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getProductTask = getProductTaskProvider.get();
  }

  public static void injectGetProductTask(
      PresentViewPresenterImpl instance, Provider<GetProductTask> getProductTaskProvider) {
    instance.getProductTask = getProductTaskProvider.get();
  }
}
