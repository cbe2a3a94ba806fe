/*
 * Binds the activity's eight view fields from a source by layout id and returns an unbinder that
 * later clears them. Each view is looked up as required. Fields typed narrower than View go
 * through castView, while plain View fields take the found view as is. The returned InnerUnbinder
 * keeps the target until unbind is called, and a second unbind call throws.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.CounterView;

public class ContactListForEventActivity$$ViewBinder<T extends ContactListForEventActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder comes from the overridable createUnbinder hook, so a subclass binder can
        // supply its own InnerUnbinder subclass that clears extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The quoted text names the field for the error message when the id is missing. list,
        // filter, link and counter need castView to reach their RecyclerView, EditText, TextView
        // and CounterView types; clear, all, actions and header stay plain View.
        view = finder.findRequiredView(source, R.id.activity_contact_list_list, "field 'list'");
        target.list = finder.castView(view, R.id.activity_contact_list_list, "field 'list'");
        view = finder.findRequiredView(source, R.id.list_clear_all, "field 'clear'");
        target.clear = view;
        view = finder.findRequiredView(source, R.id.list_check_all, "field 'all'");
        target.all = view;
        view = finder.findRequiredView(source, R.id.activity_contact_list_filter, "field 'filter'");
        target.filter = finder.castView(view, R.id.activity_contact_list_filter, "field 'filter'");
        view = finder.findRequiredView(source, R.id.activity_contact_list_actions, "field 'actions'");
        target.actions = view;
        view = finder.findRequiredView(source, R.id.activity_contact_list_link, "field 'link'");
        target.link = finder.castView(view, R.id.activity_contact_list_link, "field 'link'");
        view = finder.findRequiredView(source, R.id.activity_contact_list_counter, "field 'counter'");
        target.counter = finder.castView(view, R.id.activity_contact_list_counter, "field 'counter'");
        view = finder.findRequiredView(source, R.id.activity_contact_list_header, "field 'header'");
        target.header = view;

        return unbinder;
    }

    protected static class InnerUnbinder<T extends ContactListForEventActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbind(target);
            target = null;
        }

        /**
         * Protected and separate from the final unbind(), so a subclass can null more fields while
         * the once-only guard stays in place.
         */
        protected void unbind(T target) {
            target.list = null;
            target.clear = null;
            target.all = null;
            target.filter = null;
            target.actions = null;
            target.link = null;
            target.counter = null;
            target.header = null;
        }
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }
}
