/*
 * History view contract that shows an Events container and switches edit mode on or off.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.container.Events;

public interface HistoryView extends BaseView {

    void showEvents(Events events);

    void setEditMode(boolean editMode);
}
