/*
 * Contract for editing an event. The view is told when a background photo upload is ready. On
 * completion it receives either the Event with an int message, or an error as a String.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;

public interface EditEventView extends BaseView {

    void notifyBgPhotoReady(ImageUpload upload);

    void notifyCompletion(Event event, int message);

    void notifyCompletionError(String message);
}
