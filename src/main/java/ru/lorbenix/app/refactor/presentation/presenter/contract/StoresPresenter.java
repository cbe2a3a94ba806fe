package ru.lorbenix.app.refactor.presentation.presenter.contract;

import ru.lorbenix.app.refactor.data.entity.Category;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StoresView;

/**
 * Loads all stores or the stores of one category.
 */
public interface StoresPresenter extends LivePresenter<StoresView> {

    void loadStores();

    void loadStoresForCategory(Category category);
}
