package ru.lorbenix.app.refactor.presentation.presenter.contract;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.presentation.view.contract.BasePresentView;

/**
 * Loads the product behind a gift card and shows it on the card.
 */
public interface PresentViewPresenter extends LivePresenter<BasePresentView> {

    void requestPresent(Gift gift);
}
