/*
 * Connects the present-details screen's widget fields to the views of a layout and later clears
 * them again. bind looks up each of the seven required views by id in source, casts it to the
 * field's type and stores it on the target. It then returns an InnerUnbinder holding the same
 * target, whose unbind sets those seven fields back to null. The quoted descriptions name the
 * field in the error the finder raises when a view is missing or has the wrong type.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.PresentView;

public class PresentDetailsActivity$$ViewBinder<T extends PresentDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through the protected createUnbinder hook, so a subclass can return one
    // that also clears its own extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.activity_presentDetails_flag, "field 'tellFriends'");
    target.tellFriends = (CheckBox) finder.castView(view, R.id.activity_presentDetails_flag, "field 'tellFriends'");
    view = finder.findRequiredView(source, R.id.activity_presentDetails_from, "field 'from'");
    target.from = (TextView) finder.castView(view, R.id.activity_presentDetails_from, "field 'from'");
    view = finder.findRequiredView(source, R.id.activity_presentDetails_to, "field 'to'");
    target.to = (TextView) finder.castView(view, R.id.activity_presentDetails_to, "field 'to'");
    view = finder.findRequiredView(source, R.id.activity_presentDetails_pay, "field 'pay'");
    target.pay = (Button) finder.castView(view, R.id.activity_presentDetails_pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.activity_presentDetails_product, "field 'productView'");
    target.productView = (PresentView) finder.castView(view, R.id.activity_presentDetails_product, "field 'productView'");
    view = finder.findRequiredView(source, R.id.activity_presentDetails_seek, "field 'seekBar'");
    target.seekBar = (SeekBar) finder.castView(view, R.id.activity_presentDetails_seek, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.activity_presentDetails_sum, "field 'sum'");
    target.sum = (EditText) finder.castView(view, R.id.activity_presentDetails_sum, "field 'sum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PresentDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of nulling the fields twice, and clearing target
      // afterwards drops this object's reference to the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tellFriends = null;
      target.from = null;
      target.to = null;
      target.pay = null;
      target.productView = null;
      target.seekBar = null;
      target.sum = null;
    }
  }
}
