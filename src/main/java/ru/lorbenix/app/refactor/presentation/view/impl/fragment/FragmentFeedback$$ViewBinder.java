/*
 * Binds the feedback fragment's four view fields to views looked up by id in a source, and hands
 * back an unbinder that later clears them. bind finds each required view through the Butterknife
 * Finder, casts it to the field's widget type and stores it on the target. The returned
 * InnerUnbinder holds the target until unbind nulls the same four fields.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class FragmentFeedback$$ViewBinder<T extends FragmentFeedback> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error Butterknife raises when the id is absent
    // from the source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.feedback_name, "field 'name'");
    target.name = (EditText) finder.castView(view, R.id.feedback_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.feedback_mail, "field 'mail'");
    target.mail = (EditText) finder.castView(view, R.id.feedback_mail, "field 'mail'");
    view = finder.findRequiredView(source, R.id.feedback_message, "field 'message'");
    target.message = (EditText) finder.castView(view, R.id.feedback_message, "field 'message'");
    view = finder.findRequiredView(source, R.id.feedback_send, "field 'feedbackButton'");
    target.feedbackButton = (Button) finder.castView(view, R.id.feedback_send, "field 'feedbackButton'");
    return unbinder;
  }

  /**
   * Subclass hook: an override can return an InnerUnbinder subclass whose unbind(T) clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentFeedback> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the fragment and marks this unbinder as spent.
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
      target.mail = null;
      target.message = null;
      target.feedbackButton = null;
    }
  }
}
