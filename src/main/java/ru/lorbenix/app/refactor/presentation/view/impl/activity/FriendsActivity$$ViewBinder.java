/*
 * Fills the view fields of a FriendsActivity from a view source and returns an object that later
 * clears them again. bind looks up each required view by its resource id, casts it to the field's
 * declared type and assigns it. The returned InnerUnbinder keeps the activity until unbind nulls
 * the same ten fields. The text passed with each lookup names the field, so the Finder can report
 * which binding failed.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.SocialRowView;

public class FriendsActivity$$ViewBinder<T extends ru.lorbenix.app.refactor.presentation.view.impl.activity.FriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, and createUnbinder is protected so that a subclass
    // binder can supply its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.friends_list_add, "field 'bAdd'");
    target.bAdd = (Button) finder.castView(view, R.id.friends_list_add, "field 'bAdd'");
    view = finder.findRequiredView(source, R.id.fragment_friends_row_jm, "field 'jm'");
    target.jm = (SocialRowView) finder.castView(view, R.id.fragment_friends_row_jm, "field 'jm'");
    view = finder.findRequiredView(source, R.id.fragment_friends_row_vk, "field 'vk'");
    target.vk = (SocialRowView) finder.castView(view, R.id.fragment_friends_row_vk, "field 'vk'");
    view = finder.findRequiredView(source, R.id.fragment_friends_row_fb, "field 'fb'");
    target.fb = (SocialRowView) finder.castView(view, R.id.fragment_friends_row_fb, "field 'fb'");
    view = finder.findRequiredView(source, R.id.fragment_friends_row_ml, "field 'ml'");
    target.ml = (SocialRowView) finder.castView(view, R.id.fragment_friends_row_ml, "field 'ml'");
    view = finder.findRequiredView(source, R.id.fragment_friends_row_ok, "field 'ok'");
    target.ok = (SocialRowView) finder.castView(view, R.id.fragment_friends_row_ok, "field 'ok'");
    view = finder.findRequiredView(source, R.id.fragment_friends_row_ph, "field 'ph'");
    target.ph = (SocialRowView) finder.castView(view, R.id.fragment_friends_row_ph, "field 'ph'");
    view = finder.findRequiredView(source, R.id.fragment_friends_row_gp, "field 'gp'");
    target.gp = (SocialRowView) finder.castView(view, R.id.fragment_friends_row_gp, "field 'gp'");
    view = finder.findRequiredView(source, R.id.fragment_friends_fade, "field 'fade'");
    // fade is declared as a plain View, so the found view is assigned without a castView call.
    target.fade = view;
    view = finder.findRequiredView(source, R.id.friends_list_refresher, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.friends_list_refresher, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  /**
   * Hook for subclasses. The default wraps the target so the same fields can be nulled later.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ru.lorbenix.app.refactor.presentation.view.impl.activity.FriendsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the clearing happens once: the first call nulls target, and any later call throws
     * IllegalStateException instead of touching the activity again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigns, so the activity stops holding its views. A field added
     * to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.bAdd = null;
      target.jm = null;
      target.vk = null;
      target.fb = null;
      target.ml = null;
      target.ok = null;
      target.ph = null;
      target.gp = null;
      target.fade = null;
      target.swipeRefreshLayout = null;
    }
  }
}
