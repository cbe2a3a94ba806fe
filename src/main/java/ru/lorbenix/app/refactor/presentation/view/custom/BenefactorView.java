/*
 * Row view that shows one gift transaction: the giver's picture, full name and amount. Child views
 * are bound in onFinishInflate, so setTransaction works only after inflation.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Gift;

public class BenefactorView extends LinearLayout {

    private ImageView avatar;
    private TextView name;
    private TextView amount;
    public BenefactorView(Context context) {
        super(context);
    }

    public BenefactorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BenefactorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BenefactorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatar = findViewById(R.id.item_benefactor_avatar);
        name = findViewById(R.id.item_benefactor_name);
        amount = findViewById(R.id.item_benefactor_amount);
    }

    /**
     * Loads the picture with fit and centerCrop, so it fills the avatar bounds and the overflow is
     * cropped. The name is the first and last name joined by one space. The amount is formatted
     * through the string_pattern_ruble_sum resource, so an amount of 500 is placed into that
     * pattern's argument slot, and the shown text depends on the pattern.
     */
    public void setTransaction(Gift.Transaction transaction) {
        Picasso.with(getContext())
                .load(transaction.getPicture().getUrl50(true))
                .fit()
                .centerCrop()
                .into(avatar);
        name.setText(String.format("%s %s", transaction.getFirstName(), transaction.getLastName()));
        amount.setText(getContext().getString(R.string.string_pattern_ruble_sum, transaction.getAmount()));
    }
}
