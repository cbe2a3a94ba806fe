/*
 * Dagger factory that builds a new Uploader on every get(), pulling an Api from the provider at
 * that moment rather than when the factory is created.
 */
package ru.lorbenix.app.refactor.execution.network.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class Uploader_Factory implements Factory<Uploader> {
  private final Provider<Api> apiProvider;

  public Uploader_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public Uploader get() {
    return new Uploader(
        apiProvider.get());
  }

  public static Factory<Uploader> create(Provider<Api> apiProvider) {
    return new Uploader_Factory(apiProvider);
  }
}
