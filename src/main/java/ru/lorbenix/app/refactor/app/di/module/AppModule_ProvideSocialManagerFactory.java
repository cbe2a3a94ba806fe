/*
 * Builds a SocialManager for injection, constructing it in AppModule around a Context fetched from
 * the provider on each get().
 */
package ru.lorbenix.app.refactor.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.social.SocialManager;

/**
 * Dagger factory for AppModule.provideSocialManager.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideSocialManagerFactory implements Factory<SocialManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Argument checks are asserts, active only when assertions are enabled.
   */
  public AppModule_ProvideSocialManagerFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SocialManager get() {
    // If the Context provider throws, no manager is created and the exception reaches the caller;
    // a null manager would throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSocialManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocialManager> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSocialManagerFactory(module, contextProvider);
  }
}
