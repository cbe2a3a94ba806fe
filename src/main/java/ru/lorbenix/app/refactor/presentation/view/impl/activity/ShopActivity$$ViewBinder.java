/*
 * Connects ShopActivity's four view fields to views found in a layout by id, and clears them again
 * on request. bind looks up each required view, casts it to the field's type and returns an
 * unbinder that remembers the target. unbind nulls those same four fields. createUnbinder is a
 * protected hook, so a subclass binder can return its own unbinder type.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.ProductSearchView;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the source has no view with this id, and castView fails if the
    // view is not of the field's type. The quoted field name is used in those error messages.
    view = finder.findRequiredView(source, R.id.activity_shop_counter, "field 'counter'");
    target.counter = (DecoratedRowView) finder.castView(view, R.id.activity_shop_counter, "field 'counter'");
    view = finder.findRequiredView(source, R.id.activity_shop_list, "field 'list'");
    target.list = (RecyclerView) finder.castView(view, R.id.activity_shop_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.activity_shop_search, "field 'search'");
    target.search = (ProductSearchView) finder.castView(view, R.id.activity_shop_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.activity_shop_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.activity_shop_swipe, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: after the first call target is null, so a second call throws instead of
     * clearing the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.counter = null;
      target.list = null;
      target.search = null;
      target.swipeRefreshLayout = null;
    }
  }
}
