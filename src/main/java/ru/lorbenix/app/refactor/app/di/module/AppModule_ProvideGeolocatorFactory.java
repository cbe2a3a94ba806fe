/*
 * Builds a Geolocator for injection: each get() takes a Context from its provider and lets
 * AppModule construct the locator around it.
 */
package ru.lorbenix.app.refactor.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welveria.ovsa.tool.Geolocator;

/**
 * Dagger factory for AppModule.provideGeolocator.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideGeolocatorFactory implements Factory<Geolocator> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Null checks here are assert-only and vanish when assertions are disabled.
   */
  public AppModule_ProvideGeolocatorFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Geolocator get() {
    // The Context is read before construction, so a failing Context provider stops get() before
    // any Geolocator exists.
    return Preconditions.checkNotNull(
        module.provideGeolocator(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Geolocator> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideGeolocatorFactory(module, contextProvider);
  }
}
