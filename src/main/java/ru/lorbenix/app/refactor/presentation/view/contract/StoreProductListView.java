/*
 * Contract for a store's product list. Unlike StoresView, it takes the whole ArraysResponse
 * wrapper rather than a plain list.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;

public interface StoreProductListView extends BaseView {

    void showProducts(ArraysResponse<Product> products);
}
