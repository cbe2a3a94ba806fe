/*
 * Drives a payment in two steps. init posts the payment form and has the view load the page URL
 * the server answers with. processUrl then follows the status task until it completes or fails.
 * Errors from either step end in onProcessingError, and init also shows the error text. The view
 * must be attached first, and onDestroy cancels both tasks.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import javax.inject.Inject;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.lorbenix.app.refactor.data.entity.PaymentUrlPackage;
import ru.lorbenix.app.refactor.execution.network.request.PaymentRequest;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.CheckPaymentStatusTask;
import ru.lorbenix.app.refactor.execution.rx.task.RequestPaymentTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PaymentPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.PaymentView;

/**
 * Presenter for the payment screen. It asks for the payment page, and once the page leads to the
 * result URL it polls the payment's status there.
 */
public class PaymentPresenterImpl implements PaymentPresenter {

    private PaymentView view;

    private RequestPaymentTask requestPaymentTask;

    private CheckPaymentStatusTask checkPaymentStatusTask;

    @Inject
    public PaymentPresenterImpl(RequestPaymentTask requestPaymentTask,
                                CheckPaymentStatusTask checkPaymentStatusTask) {
        this.requestPaymentTask = requestPaymentTask;
        this.checkPaymentStatusTask = checkPaymentStatusTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Cancels both tasks, since either may still be running when the screen is destroyed.
        this.requestPaymentTask.cancel();
        this.checkPaymentStatusTask.cancel();
    }

    @Override
    public void onAttach(PaymentView view) {
        this.view = view;
    }

    @Override
    public void init(PaymentRequest request) {
        // Multipart form of four parts; for example, a visible payment sends visible=1 and a
        // hidden one visible=0.
        MultipartRequestParams params = new MultipartRequestParams();
        params.addPart("type", request.getType());
        params.addPart("amount", request.getAmount());
        params.addPart("present", request.getPresentId());
        params.addPart("visible", request.isVisible() ? 1 : 0);
        // Only init locks the controls; processUrl reports through onStartProcessing and the
        // processing callbacks instead.
        view.enableControls(false);
        requestPaymentTask.execute(params, new NetworkSubscriber<PaymentUrlPackage>() {
            @Override
            public void success(PaymentUrlPackage result) {
                view.enableControls(true);
                // The task emits a null body when the server refuses the payment.
                if (result == null) {
                    // A refusal is handled like a failure, but no message is shown.
                    view.onProcessingError();
                } else {
                    view.loadUrl(result.getUrl());
                }
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.showMessage(error.getMessage());
                view.onProcessingError();
            }
        });
    }

    /**
     * The status task emits 102 while the payment is processed and completes once it is paid;
     * any other status ends it with an error.
     */
    @Override
    public void processUrl(String url) {
        view.onStartProcessing();
        checkPaymentStatusTask.execute(url, new NetworkSubscriber<Integer>() {
            // Intermediate statuses are ignored; only how the stream ends decides the outcome.
            @Override
            public void success(Integer status) {
            }

            @Override
            public void onCompleted() {
                // Success is reported only here, never from a single status value.
                view.onProcessingSuccess();
            }

            @Override
            public void failure(ApiError error) {
                // Any ending other than completion, network errors included, shows the error state
                // without a message.
                view.onProcessingError();
            }
        });
    }
}
