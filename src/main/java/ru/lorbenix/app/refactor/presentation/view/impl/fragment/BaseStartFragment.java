/*
 * Base for fragments inside StartActivity; getStartActivity casts the host and throws under any
 * other host.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import ru.lorbenix.app.refactor.presentation.view.impl.activity.StartActivity;

public abstract class BaseStartFragment extends BaseFragment {

    public StartActivity getStartActivity() {
        return ((StartActivity)getActivity());
    }
}
