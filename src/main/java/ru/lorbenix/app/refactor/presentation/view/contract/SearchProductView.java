/*
 * Contract for the product search view; it adds nothing to BaseView.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import ru.welveria.ovsa.presentation.view.BaseView;

public interface SearchProductView extends BaseView {
}
