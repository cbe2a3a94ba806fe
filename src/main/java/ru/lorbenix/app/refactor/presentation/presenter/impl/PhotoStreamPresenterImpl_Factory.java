/*
 * Dagger factory for PhotoStreamPresenterImpl. The constructor or create() stores the upload task
 * provider, and each get() pulls one task from it for a new presenter. Presenters share a task
 * only if the provider returns the same one.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorbenix.app.refactor.execution.rx.task.UploadPhotoTask;

/**
 * Builds a new PhotoStreamPresenterImpl on every get(), asking each task provider once.
 */
public final class PhotoStreamPresenterImpl_Factory implements Factory<PhotoStreamPresenterImpl> {
  private final Provider<UploadPhotoTask> uploadPhotoTaskProvider;

  public PhotoStreamPresenterImpl_Factory(
      Provider<UploadPhotoTask> uploadPhotoTaskProvider) {
    // Checked only when assertions are enabled.
    assert uploadPhotoTaskProvider != null;
    this.uploadPhotoTaskProvider = uploadPhotoTaskProvider;
  }

  @Override
  public PhotoStreamPresenterImpl get() {
    return new PhotoStreamPresenterImpl(uploadPhotoTaskProvider.get());
  }

  public static Factory<PhotoStreamPresenterImpl> create(
      Provider<UploadPhotoTask> uploadPhotoTaskProvider) {
    return new PhotoStreamPresenterImpl_Factory(uploadPhotoTaskProvider);
  }
}
