package ru.lorbenix.app.refactor.presentation.presenter.contract;

import java.util.List;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.presentation.view.contract.PhotoStreamView;

/**
 * Uploads the photos of a photo stream and reports the progress to it.
 */
public interface PhotoStreamPresenter extends LivePresenter<PhotoStreamView> {

    /**
     * The stream's whole list, its placeholder entry included.
     */
    void upload(List<Photo> photos);
}
