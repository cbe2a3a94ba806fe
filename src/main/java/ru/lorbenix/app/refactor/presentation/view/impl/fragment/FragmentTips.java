/*
 * Shows the fragment_tips layout as it stands. Before use it asks the application component for a
 * ScreenModule subgraph to inject its fields. Its view setup, presenter attachment and presenter
 * are all empty.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;

/**
 * The tips screen of the main menu. It has no presenter and no content of its own yet.
 */
public class FragmentTips extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tips, container, false);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // A new ScreenModule is made on every call, so each injection gets its own subgraph.
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView(View parent) {
    }

    @Override
    protected void attachPresenter() {
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }
}
