/*
 * Binds ProductInfoActivity's four view fields to the layout through ButterKnife and returns an
 * Unbinder that nulls them again. Each field is found by id as a required view and cast to its
 * declared type. The quoted field names only label the errors for a missing or mismatched view.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.ProductView;

public class ProductInfoActivity$$ViewBinder<T extends ProductInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_productInfo_product, "field 'productView'");
    target.productView = (ProductView) finder.castView(view, R.id.activity_productInfo_product, "field 'productView'");
    view = finder.findRequiredView(source, R.id.activity_productInfo_header, "field 'header'");
    target.header = (TextView) finder.castView(view, R.id.activity_productInfo_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.activity_productInfo_info, "field 'body'");
    target.body = (TextView) finder.castView(view, R.id.activity_productInfo_info, "field 'body'");
    view = finder.findRequiredView(source, R.id.activity_productInfo_submit, "field 'submit'");
    target.submit = (Button) finder.castView(view, R.id.activity_productInfo_submit, "field 'submit'");
    return unbinder;
  }

  /**
   * Overridable hook: a subclass can return its own InnerUnbinder, for example one whose unbind(T)
   * also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so calling unbind twice throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs while target is still set, before unbind() drops it.
     */
    protected void unbind(T target) {
      target.productView = null;
      target.header = null;
      target.body = null;
      target.submit = null;
    }
  }
}
