/*
 * Wires a FragmentHistory instance to its layout. bind looks up eight required views by id in the
 * source through the Finder, casts them where the field type needs it, and stores them in the
 * target's package-visible fields. It then returns an InnerUnbinder that later nulls those same
 * fields. The views must exist in the layout before bind runs, and each returned unbinder may be
 * used only once.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class FragmentHistory$$ViewBinder<T extends FragmentHistory> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_history_filter, "field 'filter'");
    target.filter = finder.castView(view, R.id.fragment_history_filter, "field 'filter'");
    view = finder.findRequiredView(source, R.id.fragment_history_filter_apply, "field 'applyFilter'");
    target.applyFilter = view;
    view = finder.findRequiredView(source, R.id.fragment_history_list, "field 'list'");
    target.list = finder.castView(view, R.id.fragment_history_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.fragment_history_loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.fragment_history_list_swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.fragment_history_list_swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.fragment_history_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.fragment_history_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.fragment_history_fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fragment_history_fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.fragment_history_fab_title, "field 'fabTitle'");
    target.fabTitle = finder.castView(view, R.id.fragment_history_fab_title, "field 'fabTitle'");
    return unbinder;
  }

  /**
   * This method is protected and overridable, so a subclass binder can return its own unbinder
   * that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentHistory> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target was set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.filter = null;
      target.applyFilter = null;
      target.list = null;
      target.loading = null;
      target.swipe = null;
      target.tabs = null;
      target.fab = null;
      target.fabTitle = null;
    }
  }
}
