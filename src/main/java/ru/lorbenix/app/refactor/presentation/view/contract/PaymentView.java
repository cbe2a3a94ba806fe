/*
 * Payment view contract with callbacks for the start, success and error of processing, plus
 * loadUrl to load a given URL.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import ru.welveria.ovsa.presentation.view.BaseView;

public interface PaymentView extends BaseView {

    void onStartProcessing();

    void onProcessingSuccess();

    void onProcessingError();

    void loadUrl(String url);
}
