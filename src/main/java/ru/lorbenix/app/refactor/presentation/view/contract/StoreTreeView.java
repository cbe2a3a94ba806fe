/*
 * Store tree view contract that shows a list of categories, the same shape as ShopView.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import java.util.List;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.Category;

public interface StoreTreeView extends BaseView {

    void showCategories(List<Category> categories);
}
