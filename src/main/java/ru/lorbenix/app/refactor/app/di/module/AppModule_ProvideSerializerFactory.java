/*
 * Binds Serializer to GsonSerializer. get() pulls a GsonSerializer from its provider and returns
 * it through AppModule as the Serializer interface, so callers never name the Gson-based type.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.serialization.GsonSerializer;
import ru.welveria.ovsa.execution.serialization.Serializer;

/**
 * Dagger factory for AppModule.provideSerializer.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideSerializerFactory implements Factory<Serializer> {
  private final AppModule module;

  private final Provider<GsonSerializer> serializerProvider;

  /**
   * Nulls are caught here only when assertions are enabled.
   */
  public AppModule_ProvideSerializerFactory(AppModule module, Provider<GsonSerializer> serializerProvider) {
    assert module != null;
    this.module = module;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public Serializer get() {
    // The module hands back its argument, so this returns the provider's object, or throws
    // NullPointerException if that is null.
    return Preconditions.checkNotNull(
        module.provideSerializer(serializerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Serializer> create(AppModule module, Provider<GsonSerializer> serializerProvider) {
    return new AppModule_ProvideSerializerFactory(module, serializerProvider);
  }
}
