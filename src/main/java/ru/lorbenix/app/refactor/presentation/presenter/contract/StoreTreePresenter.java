/*
 * Contract of a store tree screen's presenter; each loadCategories call passes its
 * CategoriesRequest on for one level of the tree.
 */
package ru.lorbenix.app.refactor.presentation.presenter.contract;

import ru.lorbenix.app.refactor.execution.network.request.CategoriesRequest;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StoreTreeView;

/**
 * Loads one level of a store's category tree.
 */
public interface StoreTreePresenter extends LivePresenter<StoreTreeView> {

    void loadCategories(CategoriesRequest request);
}
