/*
 * Creates the WebClient for injection: each get() fetches a Context from its provider and has
 * AppModule construct the client with it. The Api binding is then read from this client.
 */
package ru.lorbenix.app.refactor.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.network.WebClient;

/**
 * Dagger factory for AppModule.provideWebClient.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideWebClientFactory implements Factory<WebClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * The asserts only act when assertions are enabled.
   */
  public AppModule_ProvideWebClientFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebClient get() {
    // A null client would throw NullPointerException here rather than reach the Api binding.
    return Preconditions.checkNotNull(
        module.provideWebClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebClient> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideWebClientFactory(module, contextProvider);
  }
}
