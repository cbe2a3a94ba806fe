/*
 * Dagger factory for StartPresenterImpl. It keeps one provider for the password login task and one
 * for the social login task. On each get() it takes one task from each, in that order, to build a
 * new presenter. The argument order of create() and the constructor must match the presenter's
 * constructor, which takes the login task first.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.LoginTask;
import ru.lorbenix.app.refactor.execution.rx.task.SocialLoginTask;

/**
 * Builds a new StartPresenterImpl on every get(), asking each task provider once.
 */
public final class StartPresenterImpl_Factory implements Factory<StartPresenterImpl> {
  private final Provider<LoginTask> loginTaskProvider;

  private final Provider<SocialLoginTask> socialLoginTaskProvider;

  public StartPresenterImpl_Factory(
      Provider<LoginTask> loginTaskProvider,
      Provider<SocialLoginTask> socialLoginTaskProvider) {
    // Assertions, so these checks run only when assertions are enabled.
    assert loginTaskProvider != null;
    this.loginTaskProvider = loginTaskProvider;
    assert socialLoginTaskProvider != null;
    this.socialLoginTaskProvider = socialLoginTaskProvider;
  }

  @Override
  public StartPresenterImpl get() {
    return new StartPresenterImpl(loginTaskProvider.get(), socialLoginTaskProvider.get());
  }

  public static Factory<StartPresenterImpl> create(
      Provider<LoginTask> loginTaskProvider,
      Provider<SocialLoginTask> socialLoginTaskProvider) {
    return new StartPresenterImpl_Factory(loginTaskProvider, socialLoginTaskProvider);
  }
}
