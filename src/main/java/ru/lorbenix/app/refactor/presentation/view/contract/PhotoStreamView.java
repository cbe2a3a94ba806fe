/*
 * Photo stream contract. The view updates an upload counter from an UploadProgressItem, removes
 * single photos and reports completion. startUpload takes a Callback that receives a success flag,
 * while the nested Listener reports which photo was selected.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.data.entity.UploadProgressItem;

public interface PhotoStreamView extends BaseView {

    void updateCounter(UploadProgressItem item);

    void remove(Photo photo);

    void onCompleted();

    void startUpload(Callback callback);

    interface Listener {

        void onPhotoSelected(Photo photo);
    }

    interface Callback {

        void onCompleted(boolean success);
    }
}
