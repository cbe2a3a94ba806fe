package ru.welveria.ovsa.presentation.adapter;

/**
 * An item that names the layout of its own row.
 */
public interface ViewModel {

    int getLayoutId();
}
