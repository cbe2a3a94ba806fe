/*
 * Dagger factory that builds a CommonStore from the Storage given by the provider; each get call
 * constructs a new instance, and create wraps a provider in a new factory.
 */
package ru.lorbenix.app.refactor.data.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welveria.ovsa.data.storage.Storage;

public final class CommonStore_Factory implements Factory<CommonStore> {
  private final Provider<Storage> storageProvider;

  public CommonStore_Factory(Provider<Storage> storageProvider) {  
    // The assert only checks when assertions are enabled.
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public CommonStore get() {  
    return new CommonStore(storageProvider.get());
  }

  public static Factory<CommonStore> create(Provider<Storage> storageProvider) {  
    return new CommonStore_Factory(storageProvider);
  }
}
