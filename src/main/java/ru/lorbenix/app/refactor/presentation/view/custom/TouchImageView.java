package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image of the invitation previews; the ovsa widget does the work.
 */
public class TouchImageView extends ru.welveria.ovsa.presentation.view.widget.TouchImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
