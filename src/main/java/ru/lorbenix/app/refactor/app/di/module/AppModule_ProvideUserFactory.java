/*
 * Supplies the current User by reading it from CommonStore at every get(). Because provideUser is
 * unscoped, a user changed in the store shows up on the next request.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.store.CommonStore;

/**
 * Dagger factory for AppModule.provideUser.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideUserFactory implements Factory<User> {
  private final AppModule module;

  private final Provider<CommonStore> commonStoreProvider;

  /**
   * Null arguments are caught here only when assertions are enabled.
   */
  public AppModule_ProvideUserFactory(AppModule module, Provider<CommonStore> commonStoreProvider) {
    assert module != null;
    this.module = module;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
  }

  @Override
  public User get() {
    // A null user from the store throws NullPointerException here, so a User may only be requested
    // while the store holds one.
    return Preconditions.checkNotNull(
        module.provideUser(commonStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<User> create(AppModule module, Provider<CommonStore> commonStoreProvider) {
    return new AppModule_ProvideUserFactory(module, commonStoreProvider);
  }
}
