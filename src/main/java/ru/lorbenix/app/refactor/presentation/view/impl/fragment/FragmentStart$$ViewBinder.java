/*
 * Looks up each widget of the start-screen fragment in a source view by resource id, casts it to
 * its field's type and stores it in that fragment field, then returns an unbinder that later sets
 * the same fields back to null. bind must run before the fragment touches any of these fields. The
 * unbinder may run only once, and a second call throws. createUnbinder is a protected hook, so a
 * subclass can supply its own InnerUnbinder with extra clearing steps.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class FragmentStart$$ViewBinder<T extends ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentStart> implements ViewBinder<T> {
  /**
   * Every id here is required: findRequiredView fails when the view is absent, and the quoted
   * string names the field in that failure. castView converts the view to the field's declared
   * type, so a layout widget of another type fails here rather than at its first use.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.b_enter, "field 'bEnter'");
    target.bEnter = finder.castView(view, R.id.b_enter, "field 'bEnter'");
    view = finder.findRequiredView(source, R.id.b_reminder, "field 'bReminder'");
    target.bReminder = finder.castView(view, R.id.b_reminder, "field 'bReminder'");
    view = finder.findRequiredView(source, R.id.b_register, "field 'bRegister'");
    target.bRegister = finder.castView(view, R.id.b_register, "field 'bRegister'");
    view = finder.findRequiredView(source, R.id.auth_vk, "field 'vk'");
    target.vk = finder.castView(view, R.id.auth_vk, "field 'vk'");
    view = finder.findRequiredView(source, R.id.auth_fb, "field 'fb'");
    target.fb = finder.castView(view, R.id.auth_fb, "field 'fb'");
    view = finder.findRequiredView(source, R.id.auth_google, "field 'gp'");
    target.gp = finder.castView(view, R.id.auth_google, "field 'gp'");
    view = finder.findRequiredView(source, R.id.auth_ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.auth_ok, "field 'ok'");
    view = finder.findRequiredView(source, R.id.auth_ml, "field 'ml'");
    target.ml = finder.castView(view, R.id.auth_ml, "field 'ml'");
    view = finder.findRequiredView(source, R.id.e_login, "field 'eLogin'");
    target.eLogin = finder.castView(view, R.id.e_login, "field 'eLogin'");
    view = finder.findRequiredView(source, R.id.e_pass, "field 'ePass'");
    target.ePass = finder.castView(view, R.id.e_pass, "field 'ePass'");
    view = finder.findRequiredView(source, R.id.splash_loading, "field 'splash'");
    target.splash = finder.castView(view, R.id.splash_loading, "field 'splash'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentStart> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is non-null after construction and null after the
      // first unbind, so a repeated call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference also keeps this unbinder from holding the fragment alive.
      target = null;
    }

    /**
     * Must clear the same eleven fields that bind assigns; a field added to bind but not here
     * keeps its view referenced after unbinding.
     */
    protected void unbind(T target) {
      target.bEnter = null;
      target.bReminder = null;
      target.bRegister = null;
      target.vk = null;
      target.fb = null;
      target.gp = null;
      target.ok = null;
      target.ml = null;
      target.eLogin = null;
      target.ePass = null;
      target.splash = null;
    }
  }
}
