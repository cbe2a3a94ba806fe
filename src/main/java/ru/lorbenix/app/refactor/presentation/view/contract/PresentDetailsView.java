/*
 * View contract whose only own method, pay, receives an int amount.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import ru.welveria.ovsa.presentation.view.BaseView;

public interface PresentDetailsView extends BaseView {

    void pay(int amount);
}
