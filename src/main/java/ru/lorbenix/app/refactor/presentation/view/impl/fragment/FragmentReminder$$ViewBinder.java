/*
 * Looks up the two required views of a FragmentReminder by id through the Finder, casts them and
 * stores them in the fragment's mail and submit fields. bind returns an Unbinder that later sets
 * those fields back to null, and it can do that only once.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class FragmentReminder$$ViewBinder<T extends FragmentReminder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description goes into the error raised when no view with this id is found.
    view = finder.findRequiredView(source, R.id.fragment_reminder_email, "field 'mail'");
    target.mail = (EditText) finder.castView(view, R.id.fragment_reminder_email, "field 'mail'");
    view = finder.findRequiredView(source, R.id.fragment_reminder_submit, "field 'submit'");
    target.submit = (Button) finder.castView(view, R.id.fragment_reminder_submit, "field 'submit'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass binder can return an unbinder subclass that clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentReminder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null below, so any second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mail = null;
      target.submit = null;
    }
  }
}
