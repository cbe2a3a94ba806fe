/*
 * Exposes the ThreadExecutor binding as a plain java.util.concurrent.Executor, so injectors depend
 * only on the standard interface. get() passes the provider's instance through AppModule
 * unchanged.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.ThreadExecutor;

/**
 * Dagger factory for AppModule.provideExecutor.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideExecutorFactory implements Factory<Executor> {
  private final AppModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Arguments are checked only by assert, which is skipped unless assertions are enabled.
   */
  public AppModule_ProvideExecutorFactory(AppModule module, Provider<ThreadExecutor> threadExecutorProvider) {
    assert module != null;
    this.module = module;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public Executor get() {
    // The module returns its argument, so the result is whatever threadExecutorProvider yields; a
    // null would throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideExecutor(threadExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Executor> create(AppModule module, Provider<ThreadExecutor> threadExecutorProvider) {
    return new AppModule_ProvideExecutorFactory(module, threadExecutorProvider);
  }
}
