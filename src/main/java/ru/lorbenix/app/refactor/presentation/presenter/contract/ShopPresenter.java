package ru.lorbenix.app.refactor.presentation.presenter.contract;

import java.util.ArrayList;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.ShopView;

/**
 * Loads the shop categories, first loading the given products into the selection.
 */
public interface ShopPresenter extends LivePresenter<ShopView> {

    void loadCategories();

    void loadCategories(ArrayList<Long> productIds);
}
