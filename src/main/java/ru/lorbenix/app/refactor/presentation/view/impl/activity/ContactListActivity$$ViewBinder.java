/*
 * Looks up each required view of a ContactListActivity by its resource id within the source and
 * stores it in the matching field, casting it when the field's type is narrower than View. bind
 * hands back an InnerUnbinder that holds the target. That unbinder's unbind clears the same six
 * fields and then forgets the target, so a second call throws.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class ContactListActivity$$ViewBinder<T extends ContactListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in any error Butter Knife reports when this id is absent.
    view = finder.findRequiredView(source, R.id.activity_contact_list_list, "field 'list'");
    // castView narrows the View to the field's declared type, a RecyclerView here.
    target.list = finder.castView(view, R.id.activity_contact_list_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.list_clear_all, "field 'clear'");
    target.clear = view;
    view = finder.findRequiredView(source, R.id.list_move_all, "field 'remove'");
    target.remove = view;
    view = finder.findRequiredView(source, R.id.list_check_all, "field 'all'");
    target.all = view;
    view = finder.findRequiredView(source, R.id.activity_contact_list_filter, "field 'filter'");
    target.filter = finder.castView(view, R.id.activity_contact_list_filter, "field 'filter'");
    view = finder.findRequiredView(source, R.id.activity_contact_list_actions, "field 'actions'");
    target.actions = view;
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ContactListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what makes a repeated unbind hit the check above.
      target = null;
    }

    /**
     * Must clear exactly the fields that bind sets.
     */
    protected void unbind(T target) {
      target.list = null;
      target.clear = null;
      target.remove = null;
      target.all = null;
      target.filter = null;
      target.actions = null;
    }
  }
}
