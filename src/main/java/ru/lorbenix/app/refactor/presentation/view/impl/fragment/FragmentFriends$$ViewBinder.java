/*
 * Binds each view field of a FragmentFriends to the view with its layout id under the given
 * source, and returns an unbinder that later nulls those same fields. bind looks up each id with
 * findRequiredView, casts it to the field's type through castView and stores it on the target. The
 * fade field keeps the plain View without a cast. The unbinder holds the target until unbind is
 * called once.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.SocialRowView;

public class FragmentFriends$$ViewBinder<T extends FragmentFriends> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a missing id makes the finder fail instead of leaving the field
    // null. The quoted field name is the description used in that failure.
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
    target.fade = view;
    view = finder.findRequiredView(source, R.id.friends_list_refresher, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.friends_list_refresher, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentFriends> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the null check and the clearing of target always wrap the field reset. A second
     * call throws IllegalStateException because target is already null by then.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns, so each binding added to bind needs a
     * matching null here.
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
