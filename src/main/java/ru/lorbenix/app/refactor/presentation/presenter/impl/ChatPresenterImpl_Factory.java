/*
 * Dagger Factory for ChatPresenterImpl. Each get() hands a task from the provider to the
 * constructor, and create does the same as calling the constructor.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.GetChatTask;

/**
 * Builds a new ChatPresenterImpl on every get(), asking each task provider once.
 */
public final class ChatPresenterImpl_Factory implements Factory<ChatPresenterImpl> {
  private final Provider<GetChatTask> getChatTaskProvider;

  public ChatPresenterImpl_Factory(
      Provider<GetChatTask> getChatTaskProvider) {
    // Enforced only with assertions enabled; otherwise a null provider shows up as an exception in
    // get().
    assert getChatTaskProvider != null;
    this.getChatTaskProvider = getChatTaskProvider;
  }

  @Override
  public ChatPresenterImpl get() {
    return new ChatPresenterImpl(getChatTaskProvider.get());
  }

  public static Factory<ChatPresenterImpl> create(
      Provider<GetChatTask> getChatTaskProvider) {
    return new ChatPresenterImpl_Factory(getChatTaskProvider);
  }
}
