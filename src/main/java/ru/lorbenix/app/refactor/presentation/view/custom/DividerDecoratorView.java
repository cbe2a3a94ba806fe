package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;

import ru.welveria.ovsa.presentation.view.widget.ListDivider;

/**
 * Divider between the rows of the contact, event and chat lists; the ovsa list divider does the
 * work.
 */
public class DividerDecoratorView extends ListDivider {

    public DividerDecoratorView(Context context, int orientation) {
        super(context, orientation);
    }
}
