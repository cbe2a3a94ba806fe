/*
 * Wires the six view fields of an InviteStyleActivity to the views with matching ids in its
 * layout, and returns an Unbinder that later clears them. bind looks up each view through the
 * Finder and casts it to the field's declared type. It then hands back the InnerUnbinder made by
 * createUnbinder. Calling unbind on that object nulls the same six fields and is allowed once.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class InviteStyleActivity$$ViewBinder<T extends InviteStyleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and createUnbinder is protected, so a subclass
    // can supply its own unbinder while the lookups below stay the same.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from source, so
    // a layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.activity_invite_style_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.activity_invite_style_grid, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.activity_invite_style_cats, "field 'cats'");
    target.cats = finder.castView(view, R.id.activity_invite_style_cats, "field 'cats'");
    view = finder.findRequiredView(source, R.id.activity_invite_style_list_header, "field 'catsListHeader'");
    target.catsListHeader = finder.castView(view, R.id.activity_invite_style_list_header, "field 'catsListHeader'");
    view = finder.findRequiredView(source, R.id.activity_invite_style_cats_cont, "field 'presetCont'");
    // No cast is needed here because presetCont is declared as a plain View.
    target.presetCont = view;
    view = finder.findRequiredView(source, R.id.activity_invite_style_arrow, "field 'showListArrow'");
    target.showListArrow = finder.castView(view, R.id.activity_invite_style_arrow, "field 'showListArrow'");
    view = finder.findRequiredView(source, R.id.activity_invite_style_preview, "field 'imagePreviewerView'");
    target.imagePreviewerView = finder.castView(view, R.id.activity_invite_style_preview, "field 'imagePreviewerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InviteStyleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null right after the first call
      // clears the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridView = null;
      target.cats = null;
      target.catsListHeader = null;
      target.presetCont = null;
      target.showListArrow = null;
      target.imagePreviewerView = null;
    }
  }
}
