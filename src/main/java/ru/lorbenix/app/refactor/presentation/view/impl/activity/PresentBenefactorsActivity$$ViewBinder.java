/*
 * Attaches the benefactor list and the total-sum text view to a PresentBenefactorsActivity by id,
 * and provides an unbinder that detaches them. bind finds each required view and casts it:
 * RecyclerView for list, TextView for sum. It then returns the unbinder from createUnbinder, whose
 * unbind nulls both fields and can be called only once.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class PresentBenefactorsActivity$$ViewBinder<T extends PresentBenefactorsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_benefactors_list, "field 'list'");
    target.list = (RecyclerView) finder.castView(view, R.id.activity_benefactors_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.activity_benefactors_total, "field 'sum'");
    target.sum = (TextView) finder.castView(view, R.id.activity_benefactors_total, "field 'sum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PresentBenefactorsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Repeated unbind is an error rather than a no-op, because target is dropped after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * A subclass unbinder can override this to clear extra fields as well as these two.
     */
    protected void unbind(T target) {
      target.list = null;
      target.sum = null;
    }
  }
}
