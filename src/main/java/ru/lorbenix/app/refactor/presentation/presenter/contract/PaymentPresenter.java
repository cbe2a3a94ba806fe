package ru.lorbenix.app.refactor.presentation.presenter.contract;

import ru.lorbenix.app.refactor.execution.network.request.PaymentRequest;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.PaymentView;

/**
 * Asks for the payment page, then checks the payment's status from the result page's URL.
 */
public interface PaymentPresenter extends LivePresenter<PaymentView> {

    void init(PaymentRequest request);

    void processUrl(String url);
}
