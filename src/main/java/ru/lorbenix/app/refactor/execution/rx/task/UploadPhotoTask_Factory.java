/*
 * Dagger factory for UploadPhotoTask. It keeps a members injector and providers for the main
 * thread, executor and api, and each get builds a new task from freshly provided values, applies
 * member injection and returns it. The static create method only wraps the constructor.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public final class UploadPhotoTask_Factory implements Factory<UploadPhotoTask> {
  private final MembersInjector<UploadPhotoTask> uploadPhotoTaskMembersInjector;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Api> apiProvider;

  public UploadPhotoTask_Factory(
      MembersInjector<UploadPhotoTask> uploadPhotoTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    // These are asserts rather than explicit checks, so null arguments are rejected only with
    // assertions enabled.
    assert uploadPhotoTaskMembersInjector != null;
    this.uploadPhotoTaskMembersInjector = uploadPhotoTaskMembersInjector;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public UploadPhotoTask get() {
    // Every get returns a distinct UploadPhotoTask, so each upload flow can subscribe to its own
    // instance.
    return MembersInjectors.injectMembers(
        uploadPhotoTaskMembersInjector,
        new UploadPhotoTask(mainThreadProvider.get(), executorProvider.get(), apiProvider.get()));
  }

  /**
   * Returns the factory typed as the Factory interface; it takes the same arguments as the
   * constructor and adds no checks of its own.
   */
  public static Factory<UploadPhotoTask> create(
      MembersInjector<UploadPhotoTask> uploadPhotoTaskMembersInjector,
      Provider<MainThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Api> apiProvider) {
    return new UploadPhotoTask_Factory(
        uploadPhotoTaskMembersInjector, mainThreadProvider, executorProvider, apiProvider);
  }
}
