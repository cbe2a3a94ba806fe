/*
 * Connects the four view fields of ProductListActivity to views in a layout and later releases
 * them. bind looks up each view by its id through the Finder as a required view, casts it to the
 * field's type and assigns it to the target. It returns an InnerUnbinder holding the target.
 * Calling unbind on that object nulls the same four fields, and a second call throws because the
 * held target is cleared after the first.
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
import ru.lorbenix.app.refactor.presentation.view.custom.DropdownView;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; createUnbinder is protected, so a subclass can
    // return its own InnerUnbinder subclass.
    ProductListActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is handed to the Finder along with the id, to name the field the
    // lookup and the cast are for.
    view = finder.findRequiredView(source, R.id.activity_productList_dropdown, "field 'dropdownView'");
    target.dropdownView = (DropdownView) finder.castView(view, R.id.activity_productList_dropdown, "field 'dropdownView'");
    view = finder.findRequiredView(source, R.id.activity_productList_counter, "field 'counter'");
    target.counter = (DecoratedRowView) finder.castView(view, R.id.activity_productList_counter, "field 'counter'");
    view = finder.findRequiredView(source, R.id.activity_productList_swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) finder.castView(view, R.id.activity_productList_swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.activity_productList_list, "field 'list'");
    target.list = (RecyclerView) finder.castView(view, R.id.activity_productList_list, "field 'list'");
    return unbinder;
  }

  protected ProductListActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ProductListActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so repeated calls fail fast rather than
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference is what makes the guard above trip on a second call.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned; a field added to bind must be cleared here too.
     */
    protected void unbind(T target) {
      target.dropdownView = null;
      target.counter = null;
      target.swipe = null;
      target.list = null;
    }
  }
}
