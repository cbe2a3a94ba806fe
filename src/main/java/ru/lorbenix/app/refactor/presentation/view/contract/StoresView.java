/*
 * Contract for the stores screen. showStores receives the list, while the presenter's
 * enableControls and showMessage calls resolve to BaseView.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import java.util.List;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.Store;

public interface StoresView extends BaseView {

    void showStores(List<Store> result);
}
