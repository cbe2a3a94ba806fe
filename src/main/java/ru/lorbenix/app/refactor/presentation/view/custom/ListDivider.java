package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;

/**
 * The divider between list rows; the ovsa one does the work.
 */
public class ListDivider extends ru.welveria.ovsa.presentation.view.widget.ListDivider {

    public ListDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
