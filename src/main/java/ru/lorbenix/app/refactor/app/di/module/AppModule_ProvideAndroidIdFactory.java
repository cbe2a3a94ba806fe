/*
 * Produces the device's Android ID string for injection, reading it through AppModule with a
 * Context taken from its provider at each get().
 */
package ru.lorbenix.app.refactor.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideAndroidId.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideAndroidIdFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * The asserts only fire when assertions are enabled; otherwise a null argument surfaces later in
   * get().
   */
  public AppModule_ProvideAndroidIdFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // A null from the settings lookup throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideAndroidId(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAndroidIdFactory(module, contextProvider);
  }
}
