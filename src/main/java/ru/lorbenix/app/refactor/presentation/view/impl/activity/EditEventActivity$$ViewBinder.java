/*
 * Looks up each view the edit-event screen needs in a source through a Finder, casts it to the
 * declared field type and stores it on the activity, then returns an unbinder that nulls those
 * same fields. bind and InnerUnbinder.unbind each handle the same thirteen fields, so adding or
 * renaming a bound field means changing both methods and the activity's field declarations
 * together. The unbinder clears the fields once; a second unbind call throws.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.ImagePreviewerView;
import ru.lorbenix.app.refactor.presentation.view.custom.PhotoStream;

public class EditEventActivity$$ViewBinder<T extends EditEventActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required: the last string names the activity field, so the Finder can report
   * which field's id was missing or had the wrong type. These names must match the activity's
   * fields.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through a protected factory, so a subclass binder can return its own
    // InnerUnbinder that also clears further fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_bg, "field 'bg'");
    target.bg = (ImageView) finder.castView(view, R.id.fragment_create_event_details_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_name, "field 'name'");
    target.name = (EditText) finder.castView(view, R.id.fragment_create_event_details_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_description, "field 'desc'");
    target.desc = (EditText) finder.castView(view, R.id.fragment_create_event_details_description, "field 'desc'");
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_date, "field 'date'");
    target.date = (EditText) finder.castView(view, R.id.fragment_create_event_details_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_time, "field 'time'");
    target.time = (EditText) finder.castView(view, R.id.fragment_create_event_details_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_location, "field 'rowLocation'");
    target.rowLocation = (DecoratedRowView) finder.castView(view, R.id.fragment_create_event_details_location, "field 'rowLocation'");
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_add_friend, "field 'rowFriends'");
    target.rowFriends = (DecoratedRowView) finder.castView(view, R.id.fragment_create_event_details_add_friend, "field 'rowFriends'");
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_add_gift, "field 'rowGifts'");
    target.rowGifts = (DecoratedRowView) finder.castView(view, R.id.fragment_create_event_details_add_gift, "field 'rowGifts'");
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_add_style, "field 'rowStyle'");
    target.rowStyle = (DecoratedRowView) finder.castView(view, R.id.fragment_create_event_details_add_style, "field 'rowStyle'");
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_show_friends, "field 'friendsVisibility'");
    target.friendsVisibility = (DecoratedRowView) finder.castView(view, R.id.fragment_create_event_details_show_friends, "field 'friendsVisibility'");
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_image_preview, "field 'imagePreviewerView'");
    target.imagePreviewerView = (ImagePreviewerView) finder.castView(view, R.id.fragment_create_event_details_image_preview, "field 'imagePreviewerView'");
    // loading is declared as a plain View, so the found view is stored directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.fragment_create_event_loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.fragment_create_event_details_stream, "field 'stream'");
    target.stream = (PhotoStream) finder.castView(view, R.id.fragment_create_event_details_stream, "field 'stream'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbind; a null target means the bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends EditEventActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check always runs; subclasses change what is cleared by overriding
     * unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes any later unbind call hit the IllegalStateException above.
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.bg = null;
      target.name = null;
      target.desc = null;
      target.date = null;
      target.time = null;
      target.rowLocation = null;
      target.rowFriends = null;
      target.rowGifts = null;
      target.rowStyle = null;
      target.friendsVisibility = null;
      target.imagePreviewerView = null;
      target.loading = null;
      target.stream = null;
    }
  }
}
