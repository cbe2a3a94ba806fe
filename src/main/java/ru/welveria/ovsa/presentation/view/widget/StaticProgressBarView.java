package ru.welveria.ovsa.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar that shows a fixed value out of 100, never spinning.
 */
public class StaticProgressBarView extends ProgressBar {

    public StaticProgressBarView(Context context) {
        this(context, null);
    }

    public StaticProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }
}
