/*
 * Narrows the UIThread binding to the MainThread interface. get() takes the UIThread from its
 * provider and returns it through AppModule unchanged, so injectors see only MainThread.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.welveria.ovsa.execution.executor.UIThread;

/**
 * Dagger factory for AppModule.provideMainThread.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideMainThreadFactory implements Factory<MainThread> {
  private final AppModule module;

  private final Provider<UIThread> uiThreadProvider;

  /**
   * Both checks are asserts, which do nothing unless assertions are enabled.
   */
  public AppModule_ProvideMainThreadFactory(AppModule module, Provider<UIThread> uiThreadProvider) {
    assert module != null;
    this.module = module;
    assert uiThreadProvider != null;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public MainThread get() {
    // Since the module returns its argument, identity follows uiThreadProvider: a scoped provider
    // yields the same object each time.
    return Preconditions.checkNotNull(
        module.provideMainThread(uiThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainThread> create(AppModule module, Provider<UIThread> uiThreadProvider) {
    return new AppModule_ProvideMainThreadFactory(module, uiThreadProvider);
  }
}
