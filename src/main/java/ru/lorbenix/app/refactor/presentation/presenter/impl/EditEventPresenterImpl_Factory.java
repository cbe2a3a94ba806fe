/*
 * Dagger Factory for EditEventPresenterImpl. Every get() takes one task from each provider and
 * passes them in constructor order: the edit task first, the upload task second. create builds the
 * same factory as the constructor.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.EditEventTask;
import ru.lorbenix.app.refactor.execution.rx.task.UploadPhotoTask;

/**
 * Builds a new EditEventPresenterImpl on every get(), asking each task provider once.
 */
public final class EditEventPresenterImpl_Factory implements Factory<EditEventPresenterImpl> {
  private final Provider<EditEventTask> editEventTaskProvider;

  /**
   * Supplies the upload task that the presenter cancels along with the edit task in onDestroy.
   */
  private final Provider<UploadPhotoTask> uploadPhotoTaskProvider;

  public EditEventPresenterImpl_Factory(
      Provider<EditEventTask> editEventTaskProvider,
      Provider<UploadPhotoTask> uploadPhotoTaskProvider) {
    // Both asserts apply only with assertions enabled; otherwise a null provider is caught at
    // get().
    assert editEventTaskProvider != null;
    this.editEventTaskProvider = editEventTaskProvider;
    assert uploadPhotoTaskProvider != null;
    this.uploadPhotoTaskProvider = uploadPhotoTaskProvider;
  }

  @Override
  public EditEventPresenterImpl get() {
    return new EditEventPresenterImpl(editEventTaskProvider.get(), uploadPhotoTaskProvider.get());
  }

  public static Factory<EditEventPresenterImpl> create(
      Provider<EditEventTask> editEventTaskProvider,
      Provider<UploadPhotoTask> uploadPhotoTaskProvider) {
    return new EditEventPresenterImpl_Factory(editEventTaskProvider, uploadPhotoTaskProvider);
  }
}
