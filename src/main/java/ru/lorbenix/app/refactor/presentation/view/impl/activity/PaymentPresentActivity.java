/*
 * Shows a payment page in a WebView and reports the outcome to the calling activity through the
 * activity result. The presenter drives the screen through the PaymentView callbacks: loadUrl,
 * enableControls and the processing start, error and success methods. PaymentClient watches page
 * loads and hands any URL under the server's /payment path to the presenter instead of displaying
 * it. attachPresenter passes on the request that initView read from the intent, so it relies on
 * initView having run first.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.execution.network.request.PaymentRequest;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PaymentPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.PaymentView;
import ru.lorbenix.app.refactor.presentation.view.custom.PaymentStatusView;

public class PaymentPresentActivity extends BaseActivity implements PaymentView {

    @Inject PaymentPresenter paymentPresenter;

    @BindView(R.id.activity_payment_progress)
    View progress;
    @BindView(R.id.activity_payment_status)
    PaymentStatusView statusView;
    @BindView(R.id.activity_payment_webView) WebView webView;

    /**
     * Filled from the "payment_request" intent extra in initView; it is null before then, or if
     * the extra is absent.
     */
    private PaymentRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
    }

    @Override
    protected void inject(AppComponent component) {
        component
                .plus(new ScreenModule())
                .inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        request =
                (PaymentRequest) getIntent().getSerializableExtra("payment_request");
        // Wide viewport plus overview mode fits the page to the screen width, and built-in zoom
        // lets the user enlarge it.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // Without this client, page starts and finishes would not reach enableControls or the
        // /payment check.
        webView.setWebViewClient(new PaymentClient());
    }

    @Override
    protected void attachPresenter() {
        paymentPresenter.onAttach(this);
        // init receives whatever initView read, which may be null.
        paymentPresenter.init(request);
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return paymentPresenter;
    }

    @Override
    public void enableControls(boolean enable) {
        // enable=true hides the spinner and the top-bar loading; enable=false shows both, as
        // happens while a page is loading.
        progress.setVisibility(enable ? View.GONE : View.VISIBLE);
        showTopBarLoading(!enable);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onStartProcessing() {
        statusView.setInProgress();
        showTopBarLoading(true);
    }

    @Override
    public void onProcessingError() {
        showTopBarLoading(false);
        // On error the screen stays open until the user acts on the status view; only then is
        // RESULT_CANCELED set and the activity closed.
        statusView.setError(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    public void onProcessingSuccess() {
        showTopBarLoading(false);
        // The result is set before the user acknowledges the status view, unlike the error path,
        // which sets it only inside the callback.
        setResult(RESULT_OK);
        statusView.setCompleted(view -> finish());
    }

    private class PaymentClient extends WebViewClient {

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Every finished page re-enables controls, hiding the spinner shown at page start.
            enableControls(true);
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The payment result page is handed to the presenter instead of being shown
            if (url.startsWith(System.getProperty("lorbenix.server", "https://shop.example") + "/payment")) {
                paymentPresenter.processUrl(url);
                progress.setVisibility(View.GONE);
                // Loading is stopped and the web view hidden, so the result page itself is never
                // shown to the user.
                webView.stopLoading();
                webView.setVisibility(View.GONE);
            } else {
                // Every other page start shows the loading state until onPageFinished clears it.
                enableControls(false);
            }
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
