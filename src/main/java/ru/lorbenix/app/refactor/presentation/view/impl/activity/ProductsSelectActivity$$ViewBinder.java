/*
 * Connects ProductsSelectActivity's list and create-gift row fields to layout views and clears
 * them on unbind. bind finds each required view by id, casts it and assigns it, then returns an
 * InnerUnbinder. That unbinder nulls the two fields once and throws on a repeated call.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;

public class ProductsSelectActivity$$ViewBinder<T extends ProductsSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first through an overridable factory, so a subclass can supply its own unbinder.
    ProductsSelectActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both ids come from the gift-select layout; a missing view or a wrong type fails inside the
    // Finder call.
    view = finder.findRequiredView(source, R.id.activity_gift_select_list, "field 'list'");
    target.list = (RecyclerView) finder.castView(view, R.id.activity_gift_select_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.activity_gift_select_add_gift, "field 'createGift'");
    target.createGift = (DecoratedRowView) finder.castView(view, R.id.activity_gift_select_add_gift, "field 'createGift'");
    return unbinder;
  }

  protected ProductsSelectActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ProductsSelectActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductsSelectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means a second unbind, which is reported as an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference arms the guard above and releases the activity.
      target = null;
    }

    protected void unbind(T target) {
      target.list = null;
      target.createGift = null;
    }
  }
}
