/*
 * Binds four views from the contact list screen's layout into the activity's fields by id and
 * returns an unbinder that clears those fields again. bind looks up each view through the Finder
 * and casts it where the field is narrower than View. createUnbinder is the hook for supplying the
 * unbinder, and InnerUnbinder can clear the fields only once.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ContactListLorbenixActivity$$ViewBinder<T extends ContactListLorbenixActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails when the id is missing, and the quoted field description is what
    // such a failure names.
    view = finder.findRequiredView(source, ru.lorbenix.app.R.id.activity_contact_list_list, "field 'list'");
    target.list = finder.castView(view, ru.lorbenix.app.R.id.activity_contact_list_list, "field 'list'");
    view = finder.findRequiredView(source, ru.lorbenix.app.R.id.list_add_new_friend, "field 'add'");
    // add and tip are declared as plain View, so they are assigned without a cast.
    target.add = view;
    view = finder.findRequiredView(source, ru.lorbenix.app.R.id.list_remove_tip, "field 'tip'");
    target.tip = view;
    view = finder.findRequiredView(source, ru.lorbenix.app.R.id.activity_contact_list_filter, "field 'filter'");
    target.filter = finder.castView(view, ru.lorbenix.app.R.id.activity_contact_list_filter, "field 'filter'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ContactListLorbenixActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call always ends here with an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets exactly the four fields bound above back to null so the activity no longer holds its
     * views.
     */
    protected void unbind(T target) {
      target.list = null;
      target.add = null;
      target.tip = null;
      target.filter = null;
    }
  }
}
