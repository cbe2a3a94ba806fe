/*
 * Base for fragments inside MainActivity, with a typed host getter and a helper that routes clicks
 * from many views to one ExtendedClickListener.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.view.View;

import ru.lorbenix.app.deprecated.tool.ExtendedClickListener;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;

public abstract class BaseMainFragment extends BaseFragment {

    public MainActivity getMainActivity() {
        return ((MainActivity)getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private ExtendedClickListener extendedClickListener;

    /**
     * All views share one inner listener that reads the field at click time, so a later call also
     * replaces the handler for every view registered earlier.
     */
    public void registerClickListener(ExtendedClickListener extendedClickListener, View... views) {
        this.extendedClickListener = extendedClickListener;
        for(View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            extendedClickListener.onClick(v);
        }
    };

}
