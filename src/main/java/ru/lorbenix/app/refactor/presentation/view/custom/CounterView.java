/*
 * Text view whose setCount writes the number as plain decimal text, with no formatting or limit.
 * The three constructors only pass through to AppCompatTextView.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows how many contacts are picked or listed.
 */
public class CounterView extends AppCompatTextView {

    public CounterView(Context context) {
        super(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count) {
        setText(String.valueOf(count));
    }
}
