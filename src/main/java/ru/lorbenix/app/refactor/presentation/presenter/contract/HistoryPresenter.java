package ru.lorbenix.app.refactor.presentation.presenter.contract;

import ru.lorbenix.app.refactor.data.entity.container.Events;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.HistoryView;

/**
 * Loads the event history and deletes the selected events.
 */
public interface HistoryPresenter extends LivePresenter<HistoryView> {

    void loadHistory(boolean cache);

    void deleteEvents(Events events);
}
