/*
 * Binds the six view fields of FragmentEventChat from its inflated layout and clears them again.
 * bind looks up each id in the source, casts the typed ones, stores them on the target and returns
 * an InnerUnbinder for that target. The fields are usable only between bind and the one allowed
 * unbind call.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class FragmentEventChat$$ViewBinder<T extends FragmentEventChat> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // actionButton and contactButton are declared as plain View, so they take the found view with
    // no cast. The quoted field name labels the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.fragment_chat_new_message, "field 'actionButton'");
    target.actionButton = view;
    view = finder.findRequiredView(source, R.id.fragment_chat_new_message_contact, "field 'contactButton'");
    target.contactButton = view;
    view = finder.findRequiredView(source, R.id.fragment_chat_new_message_title, "field 'actionButtonTitle'");
    // castView converts to the field's declared type, so a different widget under this id fails
    // during bind.
    target.actionButtonTitle = finder.castView(view, R.id.fragment_chat_new_message_title, "field 'actionButtonTitle'");
    view = finder.findRequiredView(source, R.id.fragment_chat_new_message_contact_title, "field 'contactButtonTitle'");
    target.contactButtonTitle = finder.castView(view, R.id.fragment_chat_new_message_contact_title, "field 'contactButtonTitle'");
    view = finder.findRequiredView(source, R.id.fragment_chat_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.fragment_chat_swipe, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_chat_list, "field 'list'");
    target.list = finder.castView(view, R.id.fragment_chat_list, "field 'list'");
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentEventChat> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind throws rather than doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.actionButton = null;
      target.contactButton = null;
      target.actionButtonTitle = null;
      target.contactButtonTitle = null;
      target.swipeRefreshLayout = null;
      target.list = null;
    }
  }
}
