/*
 * Binds the statistics screen's single RecyclerView field to its layout view and returns an
 * unbinder that sets it back to null. The quoted field name appears in the error raised if the
 * view is missing or of another type.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class PresentsStatsActivity$$ViewBinder<T extends PresentsStatsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.activity_presentStats_list, "field 'list'");
    target.list = (RecyclerView) finder.castView(view, R.id.activity_presentStats_list, "field 'list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PresentsStatsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, and clearing target afterwards releases the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.list = null;
    }
  }
}
