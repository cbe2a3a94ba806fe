/*
 * Looks up the four views of the phone confirmation screen by id, stores them in the activity's
 * fields, and returns an unbinder that later sets those fields back to null. For each field, bind
 * calls findRequiredView and then castView. The unbinder comes from createUnbinder, so a subclass
 * can supply its own. The unbinder keeps the target only until unbind runs, and a second call to
 * unbind throws.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class ConfirmPhoneActivity$$ViewBinder<T extends ConfirmPhoneActivity> implements ViewBinder<T> {

  /**
   * The quoted text such as "field 'input'" names the field in the finder's error when the id is
   * absent or the view has the wrong type, so a broken layout fails here rather than later at a
   * null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_confirmPhone_input, "field 'input'");
    target.input = (EditText) finder.castView(view, R.id.activity_confirmPhone_input, "field 'input'");
    view = finder.findRequiredView(source, R.id.activity_confirmPhone_phone, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id.activity_confirmPhone_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.activity_confirmPhone_resend, "field 'resend'");
    target.resend = (Button) finder.castView(view, R.id.activity_confirmPhone_resend, "field 'resend'");
    view = finder.findRequiredView(source, R.id.activity_confirmPhone_submit, "field 'submit'");
    target.submit = (Button) finder.castView(view, R.id.activity_confirmPhone_submit, "field 'submit'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an InnerUnbinder subclass that also clears their
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ConfirmPhoneActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the already-cleared check and the nulling of target always wrap the overridable
     * clearing step.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned.
     */
    protected void unbind(T target) {
      target.input = null;
      target.phone = null;
      target.resend = null;
      target.submit = null;
    }
  }
}
