/*
 * Hosts the start flow's screens in one container and swaps between the start, register and
 * reminder fragments by integer ID through showFragment. onCreate sets the layout and shows the
 * start screen only on first creation. Injection goes through a subcomponent built with a
 * ScreenModule. The activity has no presenter of its own, since getPresenter returns null, and no
 * view setup.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentRegister;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentReminder;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentStart;

public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // FragmentStart goes in as the root screen. On recreation the fragment manager
        // restores the shown screen and its back stack.
        if (savedInstanceState == null) {
            showFragment(FragmentStart.ID);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        // The base class receives no presenter from this screen.
        return null;
    }

    /**
     * Each call replaces whatever sits in R.id.container with a new instance of the chosen
     * fragment; an existing instance is never reused.
     */
    public void showFragment(int fragmentId){
        Fragment fragment;
        // Any unknown value falls back to FragmentStart.
        switch (fragmentId) {
            case FragmentRegister.ID:
                fragment = new FragmentRegister();
                break;
            case FragmentReminder.ID:
                fragment = new FragmentReminder();
                break;
            case FragmentStart.ID:
            default:
                fragment = new FragmentStart();
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment);
        // Only the register and reminder screens are put on the back stack, tagged with their
        // class's simple name. For example, going from start to register and then pressing Back
        // pops the register transaction and brings the start screen back. The start screen itself
        // is never added, so Back from it leaves the activity.
        if (!(fragment instanceof FragmentStart)) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commit() schedules the transaction rather than running it at once, and it throws if
        // called after the activity's state has been saved.
        transaction.commit();
    }
}
