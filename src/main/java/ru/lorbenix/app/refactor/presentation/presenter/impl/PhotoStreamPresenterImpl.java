package ru.lorbenix.app.refactor.presentation.presenter.impl;

import java.util.List;

import javax.inject.Inject;

import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.data.entity.UploadProgressItem;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.UploadPhotoTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PhotoStreamPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.PhotoStreamView;

/**
 * Presenter for the photo stream. It uploads the photos one by one, reports each to the view and
 * tells it when all are done.
 */
public class PhotoStreamPresenterImpl implements PhotoStreamPresenter {

    private PhotoStreamView view;

    private UploadPhotoTask uploadPhotoTask;

    @Inject
    public PhotoStreamPresenterImpl(UploadPhotoTask uploadPhotoTask) {
        this.uploadPhotoTask = uploadPhotoTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        this.uploadPhotoTask.cancel();
    }

    @Override
    public void onAttach(PhotoStreamView view) {
        this.view = view;
    }

    @Override
    public void upload(List<Photo> photos) {
        view.enableControls(false);
        uploadPhotoTask.execute(photos, new NetworkSubscriber<UploadProgressItem>() {
            @Override
            public void success(UploadProgressItem item) {
                view.updateCounter(item);
            }

            @Override
            public void onCompleted() {
                // The view hides its overlay itself, a moment after showing that all are uploaded.
                view.onCompleted();
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.showMessage(error.getMessage());
            }
        });
    }
}
