/*
 * Base fragment that, on attach, gets the application-wide component from LorbenixApp, fills its
 * api, commonStore and socialManager fields, and then lets the subclass run its own injection.
 * Views are bound with ButterKnife in prepareView.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.view.fragment.PresenterFragment;
import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public abstract class BaseFragment extends PresenterFragment {

    @Inject
    Api api;

    @Inject
    CommonStore commonStore;

    @Inject
    SocialManager socialManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Base fields are filled before the subclass hook, so a subclass inject may already use
        // them.
        getAppComponent().inject(this);
        inject(getAppComponent());
    }

    @Override
    protected void prepareView(View parent) {
        ButterKnife.bind(this, parent);
    }

    @Override
    public abstract void initView(View parent);

    /**
     * Subclasses inject their own fields here and receive the same component.
     */
    protected abstract void inject(AppComponent appComponent);

    public AppComponent getAppComponent(){
        return LorbenixApp.getAppComponent();
    }

}
