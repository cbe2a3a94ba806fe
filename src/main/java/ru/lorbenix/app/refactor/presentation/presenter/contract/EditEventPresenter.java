package ru.lorbenix.app.refactor.presentation.presenter.contract;

import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.Photo;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.EditEventView;

/**
 * Creates or updates an event and uploads a new background photo.
 */
public interface EditEventPresenter extends LivePresenter<EditEventView> {

    void createEvent(Event event);

    void updateEvent(Event event);

    void prepareBackgroundPhoto(Photo photo);
}
