/*
 * View contract that displays a single Product through showProduct, on top of the BaseView
 * methods.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.Product;

public interface BasePresentView extends BaseView {

    void showProduct(Product product);
}
