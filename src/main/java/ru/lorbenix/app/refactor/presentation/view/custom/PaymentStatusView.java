/*
 * Payment status panel with a status line, an action button and a progress bar, all from a child
 * layout inflated in onFinishInflate, so the state methods work only after that. Each state method
 * sets the text, the progress bar and the action button together. In progress shows the bar and
 * hides the button; completed and error hide the bar and show the button with the given listener,
 * labelled done or retry.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.lorbenix.app.R;

public class PaymentStatusView extends RelativeLayout {

    /**
     * These stay null until onFinishInflate fills them.
     */
    private TextView status;
    private TextView action;
    private ProgressBar progress;

    public PaymentStatusView(Context context) {
        super(context);
    }

    public PaymentStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PaymentStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The three child lookups below depend on this inflate having added the layout's views.
        inflate(getContext(), R.layout.view_payment_status, this);
        action = findViewById(R.id.view_payment_action);
        status = findViewById(R.id.view_payment_status);
        progress = findViewById(R.id.view_payment_progress);
    }

    /**
     * This state and the error state make the panel visible. The completed state comes after this
     * one and leaves the panel's own visibility as it was.
     */
    public void setInProgress() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        status.setText(R.string.string_payment_in_progress);
        action.setVisibility(GONE);
    }

    public void setCompleted(OnClickListener onClickListener) {
        progress.setVisibility(GONE);
        status.setText(R.string.string_payment_success);
        action.setText(R.string.done);
        // This listener replaces any set by an earlier error state, so the retry handler no longer
        // fires from this button.
        action.setOnClickListener(onClickListener);
        action.setVisibility(VISIBLE);
    }

    public void setError(OnClickListener onClickListener) {
        // A refused payment request ends here without the in-progress state.
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        status.setText(R.string.string_payment_error);
        action.setText(R.string.string_retry);
        action.setOnClickListener(onClickListener);
        action.setVisibility(VISIBLE);
    }
}
