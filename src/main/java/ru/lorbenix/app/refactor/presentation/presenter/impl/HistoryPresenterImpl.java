/*
 * Loads the events list and deletes chosen events; both tasks answer with an Events list that
 * showEvents caches and shows, after unlocking the controls. The cache lets loadHistory(true) show
 * the last result before the fresh one arrives. A failure keeps the cache and only unlocks the
 * controls and shows the error. onAttach must come first.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import javax.inject.Inject;

import ru.lorbenix.app.refactor.data.entity.container.Events;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.DeleteEventsTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetEventsTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.HistoryPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.HistoryView;

/**
 * Presenter for the event history. It loads the person's and the guest events and deletes the
 * selected ones.
 */
public class HistoryPresenterImpl implements HistoryPresenter {

    private HistoryView view;

    private GetEventsTask getEventsTask;

    private DeleteEventsTask deleteEventsTask;

    /**
     * The last events shown, offered again while a cached load runs.
     */
    private Events events;

    @Inject
    public HistoryPresenterImpl(GetEventsTask getEventsTask, DeleteEventsTask deleteEventsTask) {
        this.getEventsTask = getEventsTask;
        this.deleteEventsTask = deleteEventsTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        this.getEventsTask.cancel();
        this.deleteEventsTask.cancel();
    }

    @Override
    public void onAttach(HistoryView view) {
        this.view = view;
    }

    /**
     * With cache the events loaded before are shown at once; the list is loaded again either way.
     */
    @Override
    public void loadHistory(boolean cache) {
        // Example: the first call finds events null and shows nothing until the task answers.
        // Later calls with cache true show the old list at once, then the new one when it arrives.
        if (cache && events != null) {
            view.showEvents(events);
        }
        view.enableControls(false);
        // No request object is given to this task.
        getEventsTask.execute(null, new NetworkSubscriber<Events>() {
            @Override
            public void success(Events result) {
                showEvents(result);
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void deleteEvents(Events events) {
        view.enableControls(false);
        // The field is not touched here; only the task's answer replaces it.
        deleteEventsTask.execute(events, new NetworkSubscriber<Events>() {
            @Override
            public void success(Events result) {
                // The answer, not the list that was sent, becomes the shown and cached list.
                showEvents(result);
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.showMessage(error.getMessage());
            }
        });
    }

    /**
     * The only place that updates the cache, so loading and deleting both keep it in step with the
     * screen.
     */
    private void showEvents(Events result) {
        events = result;
        view.enableControls(true);
        view.showEvents(result);
    }
}
