package ru.welveria.ovsa.presentation.presenter;

import ru.welveria.ovsa.presentation.view.BaseView;

/**
 * A presenter that follows its screen's life: attached to its view, then told of resume, pause
 * and destroy.
 */
public interface LivePresenter<V extends BaseView> {

    void onResume();

    void onPause();

    void onDestroy();

    void onAttach(V view);
}
