package ru.welveria.ovsa.presentation.callback;

import android.text.Editable;

/**
 * Told of the text of a watched field after each change.
 */
public interface SimpleTextChangeCallback {

    void textChanged(Editable s);
}
