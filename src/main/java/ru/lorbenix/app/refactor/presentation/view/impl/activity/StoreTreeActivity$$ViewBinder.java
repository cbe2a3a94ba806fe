/*
 * Butter Knife binder that looks up four views by ID in the given source and stores them, cast to
 * their field types, into StoreTreeActivity's header, list, search and swipe fields. bind returns
 * an unbinder created through the overridable createUnbinder. Calling that unbinder's unbind once
 * nulls the four fields and drops its target reference; a second call throws.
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

public class StoreTreeActivity$$ViewBinder<T extends StoreTreeActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the source has no view with this ID. The quoted field
    // description goes into that error's message.
    view = finder.findRequiredView(source, R.id.activity_tree_header, "field 'header'");
    // castView reports a view of the wrong type with the same field description.
    target.header = finder.<DecoratedRowView>castView(view, R.id.activity_tree_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.activity_tree_list, "field 'list'");
    target.list = finder.<RecyclerView>castView(view, R.id.activity_tree_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.activity_tree_search, "field 'search'");
    target.search = finder.<ProductSearchView>castView(view, R.id.activity_tree_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.activity_tree_swipe, "field 'swipe'");
    target.swipe = finder.<SwipeRefreshLayout>castView(view, R.id.activity_tree_swipe, "field 'swipe'");
    return unbinder;
  }

  /**
   * This is a hook so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreTreeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind is final, so this guard and the reset below always wrap the overridable per-field
      // clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what makes a second unbind call hit the guard above.
      target = null;
    }

    /**
     * This only clears the four fields set in bind; subclasses override it to clear more.
     */
    protected void unbind(T target) {
      target.header = null;
      target.list = null;
      target.search = null;
      target.swipe = null;
    }
  }
}
