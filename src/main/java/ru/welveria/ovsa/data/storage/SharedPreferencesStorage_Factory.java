/*
 * Builds a SharedPreferencesStorage from a provider of SharedPreferences and a provider of
 * Serializer. The component makes one factory through create and calls get whenever it needs a
 * storage. The factory itself caches nothing.
 */
package ru.welveria.ovsa.data.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.serialization.Serializer;

public final class SharedPreferencesStorage_Factory implements Factory<SharedPreferencesStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Serializer> serializerProvider;

  public SharedPreferencesStorage_Factory(
      Provider<SharedPreferences> preferencesProvider, Provider<Serializer> serializerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails only at
    // get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public SharedPreferencesStorage get() {
    // Both providers are asked again on each call, and a new storage is built every time.
    return new SharedPreferencesStorage(preferencesProvider.get(), serializerProvider.get());
  }

  public static Factory<SharedPreferencesStorage> create(
      Provider<SharedPreferences> preferencesProvider, Provider<Serializer> serializerProvider) {
    return new SharedPreferencesStorage_Factory(preferencesProvider, serializerProvider);
  }
}
