/*
 * Base for fragments inside EventInfoActivity, which reach the host and its Event by casting
 * getActivity; the cast throws under any other host.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EventInfoActivity;

public abstract class BaseEventInfoFragment extends BaseFragment {

    public EventInfoActivity getEventInfoActivity() {
        return ((EventInfoActivity)getActivity());
    }

    public Event getEvent() {
        return getEventInfoActivity().getEvent();
    }

}
