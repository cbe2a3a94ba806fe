/*
 * Shop view contract that shows a list of Category items through showCategories.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import java.util.List;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.Category;

public interface ShopView extends BaseView {

    void showCategories(List<Category> categories);
}
