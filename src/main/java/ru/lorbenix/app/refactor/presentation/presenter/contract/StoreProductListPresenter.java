/*
 * Contract of a product list screen's presenter; each searchProducts call passes its
 * ProductSearchRequest on for one page of results.
 */
package ru.lorbenix.app.refactor.presentation.presenter.contract;

import ru.lorbenix.app.refactor.execution.network.request.ProductSearchRequest;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StoreProductListView;

/**
 * Loads one page of a product search.
 */
public interface StoreProductListPresenter extends LivePresenter<StoreProductListView> {

    void searchProducts(ProductSearchRequest request);
}
