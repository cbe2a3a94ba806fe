/*
 * Binds the Storage interface to SharedPreferencesStorage. get() asks its provider for the
 * concrete storage and returns it through AppModule, so injectors depend only on Storage.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welveria.ovsa.data.storage.SharedPreferencesStorage;
import ru.welveria.ovsa.data.storage.Storage;

/**
 * Dagger factory for AppModule.provideStorage.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideStorageFactory implements Factory<Storage> {
  private final AppModule module;

  private final Provider<SharedPreferencesStorage> storageProvider;

  /**
   * Nulls are rejected here only when assertions are enabled.
   */
  public AppModule_ProvideStorageFactory(AppModule module, Provider<SharedPreferencesStorage> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public Storage get() {
    // The object returned is the one storageProvider yields; checkNotNull turns a null into
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideStorage(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a new factory wrapping the given module and provider.
   */
  public static Factory<Storage> create(AppModule module, Provider<SharedPreferencesStorage> storageProvider) {
    return new AppModule_ProvideStorageFactory(module, storageProvider);
  }
}
