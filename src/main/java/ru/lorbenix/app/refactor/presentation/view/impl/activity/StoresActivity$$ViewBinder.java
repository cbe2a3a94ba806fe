/*
 * Connects StoresActivity's four view fields to views found in a layout source, and later clears
 * them. bind looks up each view by id, casts it to the field's type and stores it on the target.
 * It then returns an InnerUnbinder holding that target, and calling unbind on it nulls the same
 * four fields; this can be done only once.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class StoresActivity$$ViewBinder<T extends StoresActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is what appears in
    // that failure message.
    view = finder.findRequiredView(source, R.id.activity_stores_header, "field 'header'");
    target.header = finder.castView(view, R.id.activity_stores_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.activity_stores_list, "field 'list'");
    target.list = finder.castView(view, R.id.activity_stores_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.activity_stores_search, "field 'search'");
    target.search = finder.castView(view, R.id.activity_stores_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.activity_stores_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.activity_stores_swipe, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoresActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.header = null;
      target.list = null;
      target.search = null;
      target.swipeRefreshLayout = null;
    }
  }
}
