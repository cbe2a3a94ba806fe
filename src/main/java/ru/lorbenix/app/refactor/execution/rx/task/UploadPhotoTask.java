package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.data.entity.UploadProgressItem;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

/**
 * Uploads photos one at a time in list order, emitting a progress item after each.
 */
public class UploadPhotoTask extends NetworkTask<List<Photo>, UploadProgressItem> {

    @Inject
    public UploadPhotoTask(MainThread mainThread, Executor executor, Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Observable<UploadProgressItem> prepareObservable(List<Photo> photos) {
        return Observable.create(subscriber -> {
            try {
                ImageUpload upload;
                // Fixed at list size minus one and counts placeholders too, while current counts
                // only processed photos. Four photos with one placeholder give total 3 and
                // current 1 to 3.
                int total = photos.size() - 1;
                int current = 0;
                for (Photo photo : photos) {
                    if (photo.isPlaceholder()) {
                        continue;
                    }

                    // A photo that already has an upload is not sent again but still emits
                    // progress. An upload that the server refuses ends the task with an error.
                    if (photo.getUpload() != null) {
                        upload = photo.getUpload();
                    } else {
                        upload = executeCall(api.uploadFile(photo.createMultipartParams())).body();
                    }
                    current++;
                    subscriber.onNext(new UploadProgressItem(total, current, upload));

                }
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }
}
