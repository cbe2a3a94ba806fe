/*
 * Connects SimpleContactListActivity's eight view fields to views in its layout by id, and clears
 * them on request. bind creates the unbinder first, then looks up every id as a required view,
 * casting only where the field's type is narrower than View. The returned unbinder nulls exactly
 * the fields bind set.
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

public class SimpleContactListActivity$$ViewBinder<T extends SimpleContactListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_contact_list_list, "field 'list'");
    target.list = (RecyclerView) finder.castView(view, R.id.activity_contact_list_list, "field 'list'");
    // clear, all, actions and header are plain View fields, so the found view is assigned without
    // a cast check.
    view = finder.findRequiredView(source, R.id.list_clear_all, "field 'clear'");
    target.clear = view;
    view = finder.findRequiredView(source, R.id.list_check_all, "field 'all'");
    target.all = view;
    view = finder.findRequiredView(source, R.id.activity_contact_list_filter, "field 'filter'");
    // castView fails with the quoted field name when the view with this id is not an EditText. The
    // same holds for the TextView and CounterView casts below.
    target.filter = (EditText) finder.castView(view, R.id.activity_contact_list_filter, "field 'filter'");
    view = finder.findRequiredView(source, R.id.activity_contact_list_actions, "field 'actions'");
    target.actions = view;
    view = finder.findRequiredView(source, R.id.activity_contact_list_link, "field 'link'");
    target.link = (TextView) finder.castView(view, R.id.activity_contact_list_link, "field 'link'");
    view = finder.findRequiredView(source, R.id.activity_contact_list_counter, "field 'counter'");
    target.counter = (CounterView) finder.castView(view, R.id.activity_contact_list_counter, "field 'counter'");
    view = finder.findRequiredView(source, R.id.activity_contact_list_header, "field 'header'");
    target.header = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SimpleContactListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because the first one set target to null after clearing the fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields in the same order bind assigned them.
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
}
