/*
 * Lets the user pick how much to put toward a gift, with an edit box and a seek bar kept in step,
 * and sends that amount on to the payment screen. initView reads the gift, fills the range labels
 * through initGift and wires the listeners. The pay button checks the amount against what is still
 * missing and builds a PaymentRequest in pay. The gift and the pending request are the shared
 * state: both are saved with the instance state, and a successful result adds the request to the
 * gift and redraws the range.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.stub.impl.SimpleSeekBarChangeListener;
import ru.welveria.ovsa.tool.TextTools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.execution.network.request.PaymentRequest;
import ru.lorbenix.app.refactor.presentation.view.contract.PresentDetailsView;
import ru.lorbenix.app.refactor.presentation.view.custom.PresentView;

public class PresentDetailsActivity extends BaseActivity implements PresentDetailsView {

    @BindView(R.id.activity_presentDetails_flag)
    CheckBox tellFriends;

    @BindView(R.id.activity_presentDetails_from)
    TextView from;

    @BindView(R.id.activity_presentDetails_to)
    TextView to;

    @BindView(R.id.activity_presentDetails_pay)
    Button pay;

    @BindView(R.id.activity_presentDetails_product)
    PresentView productView;

    @BindView(R.id.activity_presentDetails_seek)
    SeekBar seekBar;

    @BindView(R.id.activity_presentDetails_sum)
    EditText sum;

    /**
     * Payment handed to the payment screen and awaiting its result; it is set to null once that
     * payment has been added to the gift.
     */
    private PaymentRequest request;
    private Gift gift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_details);
        // A recreated screen keeps the payments counted so far and the one still on the payment
        // screen.
        if(savedInstanceState != null) {
            gift = (Gift) savedInstanceState.getSerializable("gift");
            request = (PaymentRequest) savedInstanceState.getSerializable("payment_request");
            initGift();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("gift", gift);
        outState.putSerializable("payment_request", request);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        
    }

    @Override
    public void initView() {
        enableBackButton();

        this.gift = getSerializable("gift", Gift.class);

        productView.setStatic();
        initGift();

        registerTextChangeListeners(
                (it) -> {
                    int result = 0;
                    try {
                        result = Integer.parseInt(sum.getText().toString());
                    } catch (Exception ignored) {}
                    int giftPrice = gift.getProductDetails().getPrice();
                    if(result > giftPrice) {
                        result = giftPrice;
                    }
                    seekBar.setProgress(result);
                    pay.setEnabled(result > 0);
                }, sum);

        seekBar.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user rewrite the text, so a setProgress call from the text
                // listener does not write the value back into the box.
                if(fromUser) {
                    sum.setText(String.valueOf(progress));
                    // Puts the cursor after the new digits.
                    sum.setSelection(sum.getText().toString().trim().length());
                }
            }
        });

        pay.setOnClickListener(v -> {
            if(!TextTools.isTrimmedEmpty(sum)) {
                int result = Integer.parseInt(sum.getText().toString());
                // Checks against the amount still missing: with a price of 500 and 200 collected,
                // 350 shows the error and 300 goes on to pay.
                if(result > gift.getProductDetails().getPrice() - gift.getCollected()) {
                    showMessage(getString(R.string.string_error_payment_sum));
                } else {
                    pay(result);
                }
            }
        });
    }

    private void initGift() {
        productView.setGift(gift);

        from.setText(getString(R.string.string_pattern_ruble_sum, 0));
        // The range runs from 0 to what is still missing, so a price of 500 with 200 collected
        // gives an upper label and a seek bar maximum of 300.
        to.setText(getString(R.string.string_pattern_ruble_sum, (int) (gift.getProductDetails().getPrice() - gift.getCollected())));
        seekBar.setMax((int) (gift.getProductDetails().getPrice() - gift.getCollected()));
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    @Override
    public void enableControls(boolean enabled) {
        sum.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        pay.setEnabled(enabled);
    }

    @Override
    public void pay(int value) {
        this.request = new PaymentRequest(tellFriends.isChecked(), value, (int) gift.getId());

        Intent intent = new Intent(this, PaymentPresentActivity.class);
        intent.putExtra("payment_request", request);
        startActivityForResult(intent, RequestCodes.REQUEST_PAY_FOR_PRESENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment is added; any other result leaves the gift unchanged and keeps
        // request as it was.
        if(requestCode == RequestCodes.REQUEST_PAY_FOR_PRESENT && resultCode == RESULT_OK) {
            gift.appendPayment(request);
            request = null;

            // Redraws the labels and the seek bar from the updated gift.
            initGift();
        }
    }
}
