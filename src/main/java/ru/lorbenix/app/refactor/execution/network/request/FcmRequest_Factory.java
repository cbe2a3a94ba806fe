/*
 * Dagger factory that creates a new FcmRequest on every get(), reading the device id from the
 * provider at each call rather than caching it.
 */
package ru.lorbenix.app.refactor.execution.network.request;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmRequest_Factory implements Factory<FcmRequest> {
  private final Provider<String> devIdProvider;

  public FcmRequest_Factory(Provider<String> devIdProvider) {
    assert devIdProvider != null;
    this.devIdProvider = devIdProvider;
  }

  @Override
  public FcmRequest get() {
    return new FcmRequest(
        devIdProvider.get());
  }

  public static Factory<FcmRequest> create(Provider<String> devIdProvider) {
    return new FcmRequest_Factory(devIdProvider);
  }
}
