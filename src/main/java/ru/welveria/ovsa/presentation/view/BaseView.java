package ru.welveria.ovsa.presentation.view;

/**
 * What every screen driven by a presenter offers: its controls switched on and off while work
 * runs, and a message for the person.
 */
public interface BaseView {

    void enableControls(boolean enabled);

    void showMessage(String message);
}
