/*
 * Fills the fourteen view fields of FragmentEventInfo from a layout source through a Butter Knife
 * Finder, and returns an Unbinder that clears them later. bind looks up each view by resource id,
 * casts it to the field's type unless the field is a plain View, and stores it on the target. The
 * returned InnerUnbinder keeps the target until unbind nulls every field. bind must run before the
 * fields are read, and unbind can succeed only once.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.FriendsSheetView;
import ru.lorbenix.app.refactor.presentation.view.custom.ImagePreviewerView;

public class FragmentEventInfo$$ViewBinder<T extends FragmentEventInfo> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the protected factory before any lookup, so a subclass can supply
    // its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for each lookup; it only carries the found view into the cast that
    // follows.
    View view;
    // The quoted text names the field in the error raised when the id is missing from the source
    // or the view has the wrong type, so one missing view fails the whole bind.
    view = finder.findRequiredView(source, R.id.fragment_event_info_details_location, "field 'location'");
    target.location = (DecoratedRowView) finder.castView(view, R.id.fragment_event_info_details_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_details_add_gift, "field 'gifts'");
    target.gifts = (DecoratedRowView) finder.castView(view, R.id.fragment_event_info_details_add_gift, "field 'gifts'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_details_friends, "field 'guests'");
    target.guests = (FriendsSheetView) finder.castView(view, R.id.fragment_event_info_details_friends, "field 'guests'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.fragment_event_info_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_description, "field 'description'");
    target.description = (TextView) finder.castView(view, R.id.fragment_event_info_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.fragment_event_info_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.fragment_event_info_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_details_bg, "field 'bg'");
    target.bg = (ImageView) finder.castView(view, R.id.fragment_event_info_details_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_details_flow_empty, "field 'noPhotos'");
    // noPhotos and organizer are declared as plain View, so the found view is stored without a
    // cast.
    target.noPhotos = view;
    view = finder.findRequiredView(source, R.id.fragment_event_info_organizer, "field 'organizer'");
    target.organizer = view;
    view = finder.findRequiredView(source, R.id.fragment_event_info_organizer_name, "field 'organizerName'");
    target.organizerName = (TextView) finder.castView(view, R.id.fragment_event_info_organizer_name, "field 'organizerName'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_organizer_avatar, "field 'organizerAvatar'");
    target.organizerAvatar = (ImageView) finder.castView(view, R.id.fragment_event_info_organizer_avatar, "field 'organizerAvatar'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_details_flow, "field 'photosList'");
    target.photosList = (RecyclerView) finder.castView(view, R.id.fragment_event_info_details_flow, "field 'photosList'");
    view = finder.findRequiredView(source, R.id.fragment_event_info_details_image_preview, "field 'previewerView'");
    target.previewerView = (ImagePreviewerView) finder.castView(view, R.id.fragment_event_info_details_image_preview, "field 'previewerView'");
    // Every field is set by now; the caller keeps this unbinder to clear them again.
    return unbinder;
  }

  /**
   * This is an overridable hook; the default wraps the target in a plain InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentEventInfo> implements Unbinder {
    /**
     * The target is non-null from construction until the first unbind, and the null then marks the
     * bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the fields are cleared, so the unbinder no longer
      // holds the fragment.
      target = null;
    }

    /**
     * This clears the same fourteen fields that bind sets, and it runs only through the guarded
     * unbind() above.
     */
    protected void unbind(T target) {
      target.location = null;
      target.gifts = null;
      target.guests = null;
      target.name = null;
      target.description = null;
      target.date = null;
      target.time = null;
      target.bg = null;
      target.noPhotos = null;
      target.organizer = null;
      target.organizerName = null;
      target.organizerAvatar = null;
      target.photosList = null;
      target.previewerView = null;
    }
  }
}
