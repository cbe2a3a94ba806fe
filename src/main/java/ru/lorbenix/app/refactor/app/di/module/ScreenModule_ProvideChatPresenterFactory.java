/*
 * Resolves the ChatPresenter contract by passing the ChatPresenterImpl from its provider through
 * ScreenModule, so callers see only the contract.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.presentation.presenter.contract.ChatPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.ChatPresenterImpl;

/**
 * Dagger factory for ScreenModule.provideChatPresenter.
 * Each get() asks the presenter provider again; the component caches the result.
 */
public final class ScreenModule_ProvideChatPresenterFactory implements Factory<ChatPresenter> {
  private final ScreenModule module;

  private final Provider<ChatPresenterImpl> presenterProvider;

  /**
   * Both references are checked only by assert, which is inactive unless assertions are enabled.
   */
  public ScreenModule_ProvideChatPresenterFactory(
      ScreenModule module, Provider<ChatPresenterImpl> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChatPresenter get() {
    // Calling get() twice on this factory alone asks presenterProvider twice; whether that yields
    // two presenters depends on that provider.
    return Preconditions.checkNotNull(
        module.provideChatPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory per call, holding only the two given references.
   */
  public static Factory<ChatPresenter> create(
      ScreenModule module, Provider<ChatPresenterImpl> presenterProvider) {
    return new ScreenModule_ProvideChatPresenterFactory(module, presenterProvider);
  }
}
