/*
 * Connects the photo viewer's single-image view and its slider to a PhotoViewerActivity, and
 * clears them again. bind finds each required view by id in the source, casts it to ImageView or
 * SliderLayout and assigns it. The unbinder it returns is built through the overridable
 * createUnbinder. That unbinder nulls both fields once and throws if unbind is called again.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daimajia.slider.library.SliderLayout;

import ru.lorbenix.app.R;

public class PhotoViewerActivity$$ViewBinder<T extends PhotoViewerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_photoViewer_image, "field 'imageView'");
    // The id and field description are passed along so a type mismatch can be reported against the
    // right field.
    target.imageView = (ImageView) finder.castView(view, R.id.activity_photoViewer_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.activity_photoViewer_pager, "field 'pager'");
    target.pager = (SliderLayout) finder.castView(view, R.id.activity_photoViewer_pager, "field 'pager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PhotoViewerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a repeated unbind fails instead of
      // running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageView = null;
      target.pager = null;
    }
  }
}
