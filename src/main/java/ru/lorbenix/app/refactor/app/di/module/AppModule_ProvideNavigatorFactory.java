/*
 * Exposes ActivityNavigatorImpl as the ActivityNavigator interface, so screens depend on the
 * contract rather than the implementation. get() passes the provider's instance through AppModule.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.welveria.ovsa.presentation.navigation.impl.ActivityNavigatorImpl;

/**
 * Dagger factory for AppModule.provideNavigator.
 * Each get() calls the module method again; the component caches the result where it is scoped.
 */
public final class AppModule_ProvideNavigatorFactory implements Factory<ActivityNavigator> {
  private final AppModule module;

  private final Provider<ActivityNavigatorImpl> navigatorProvider;

  /**
   * The asserts are skipped when assertions are disabled, leaving null arguments undetected until
   * get().
   */
  public AppModule_ProvideNavigatorFactory(AppModule module, Provider<ActivityNavigatorImpl> navigatorProvider) {
    assert module != null;
    this.module = module;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ActivityNavigator get() {
    // The result is the very object navigatorProvider returns; a null would make checkNotNull
    // throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNavigator(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityNavigator> create(AppModule module, Provider<ActivityNavigatorImpl> navigatorProvider) {
    return new AppModule_ProvideNavigatorFactory(module, navigatorProvider);
  }
}
