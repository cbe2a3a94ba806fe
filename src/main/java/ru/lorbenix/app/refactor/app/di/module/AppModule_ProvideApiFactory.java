/*
 * Turns the WebClient binding into the Api binding: get() fetches the client from its provider and
 * hands it to AppModule.provideApi.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.network.WebClient;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

/**
 * Dagger factory for AppModule.provideApi.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideApiFactory implements Factory<Api> {
  private final AppModule module;

  private final Provider<WebClient> webClientProvider;

  /**
   * The asserts only run with assertions enabled, so a null provider would otherwise fail on the
   * first get().
   */
  public AppModule_ProvideApiFactory(AppModule module, Provider<WebClient> webClientProvider) {
    assert module != null;
    this.module = module;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
  }

  @Override
  public Api get() {
    // The client is fetched first so that it exists before its Api is read; a null Api raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideApi(webClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(AppModule module, Provider<WebClient> webClientProvider) {
    return new AppModule_ProvideApiFactory(module, webClientProvider);
  }
}
