package ru.welveria.ovsa.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import ru.welveria.ovsa.presentation.callback.SimpleTextChangeCallback;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;

/**
 * A fragment driven by a presenter: once its view exists it is prepared, set up (initView) and
 * handed to the presenter (attachPresenter); the presenter then follows the fragment's life.
 */
public abstract class PresenterFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView(view);
        initView(view);
        attachPresenter();
    }

    protected abstract void prepareView(View parent);

    public abstract void initView(View parent);

    protected abstract void attachPresenter();

    protected abstract LivePresenter<?> getPresenter();

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
    }

    /**
     * The callback gets the changed field's own text after every change of any of the fields.
     */
    protected void registerTextChangeListeners(SimpleTextChangeCallback callback, EditText... views) {
        UITools.registerTextChangeListeners(callback, views);
    }

    protected void hideKeyboard() {
        UITools.hideKeyboard(getActivity());
    }

    /**
     * Lets the person pick one entry of a string array.
     */
    protected void showSelect(Context context, @ArrayRes int items, UITools.SelectCallback callback) {
        UITools.selector(context, items, callback);
    }
}
