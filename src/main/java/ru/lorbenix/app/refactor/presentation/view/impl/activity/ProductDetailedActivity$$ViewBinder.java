/*
 * Binds the six widget fields of ProductDetailedActivity to their views with ButterKnife and
 * returns an Unbinder that clears them again. bind looks up each view by layout id through the
 * Finder, casts it to the field's type and assigns it. The returned InnerUnbinder holds the
 * activity until unbind is called. unbind can run once: it nulls every bound field and then drops
 * its own reference.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.ImageViewWithProgress;

public class ProductDetailedActivity$$ViewBinder<T extends ProductDetailedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass overriding createUnbinder can
    // supply its own. The quoted field text only labels the error when a view is missing or of the
    // wrong type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_gift_details_submit, "field 'createGift'");
    target.createGift = (Button) finder.castView(view, R.id.activity_gift_details_submit, "field 'createGift'");
    view = finder.findRequiredView(source, R.id.activity_gift_details_add_photo, "field 'addPhoto'");
    target.addPhoto = (Button) finder.castView(view, R.id.activity_gift_details_add_photo, "field 'addPhoto'");
    view = finder.findRequiredView(source, R.id.activity_gift_details_name, "field 'name'");
    target.name = (EditText) finder.castView(view, R.id.activity_gift_details_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.activity_gift_details_price, "field 'price'");
    target.price = (EditText) finder.castView(view, R.id.activity_gift_details_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.activity_gift_details_description, "field 'description'");
    target.description = (EditText) finder.castView(view, R.id.activity_gift_details_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.activity_gift_details_photo, "field 'photo'");
    target.photo = (ImageViewWithProgress) finder.castView(view, R.id.activity_gift_details_photo, "field 'photo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductDetailedActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each Unbinder clears its bindings
      // at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.createGift = null;
      target.addPhoto = null;
      target.name = null;
      target.price = null;
      target.description = null;
      target.photo = null;
    }
  }
}
