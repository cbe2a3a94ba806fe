package ru.welveria.ovsa.presentation.view;

/**
 * A row that shows one model and gives it back.
 */
public interface ModelView<M> {

    void setModel(M model);

    M getModel();
}
