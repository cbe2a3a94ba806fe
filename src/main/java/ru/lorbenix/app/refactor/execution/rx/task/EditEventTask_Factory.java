/*
 * Dagger-style factory for EditEventTask that holds one provider for each of the five constructor
 * arguments plus a members injector. Each get() call pulls a fresh value from every provider,
 * builds a new task and then runs member injection on it. The static create method only forwards
 * to the constructor.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class EditEventTask_Factory implements Factory<EditEventTask> {
  private final MembersInjector<EditEventTask> editEventTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<String> invitationPatternProvider;

  public EditEventTask_Factory(
      MembersInjector<EditEventTask> editEventTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<String> invitationPatternProvider) {
    // These null checks run only when assertions are enabled.
    assert editEventTaskMembersInjector != null;
    this.editEventTaskMembersInjector = editEventTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert invitationPatternProvider != null;
    this.invitationPatternProvider = invitationPatternProvider;
  }

  @Override
  public EditEventTask get() {
    // Arguments follow the constructor's order: main thread, executor, API, social manager, then
    // invitation pattern. Because the pattern is a plain String, any Provider<String> passed to
    // create would compile here.
    return MembersInjectors.injectMembers(
        editEventTaskMembersInjector,
        new EditEventTask(
            mainThreadProvider.get(),
            executorProvider.get(),
            apiProvider.get(),
            socialManagerProvider.get(),
            invitationPatternProvider.get()));
  }

  /**
   * Static entry point with the same parameters, in the same order, as the constructor.
   */
  public static Factory<EditEventTask> create(
      MembersInjector<EditEventTask> editEventTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<String> invitationPatternProvider) {
    return new EditEventTask_Factory(editEventTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider, socialManagerProvider, invitationPatternProvider);
  }
}
