/*
 * Binds the add-friend screen's twelve widgets onto the matching fields of an AddFriendActivity
 * and later clears them. bind looks up each view by resource id through the Finder, casts it to
 * the field's declared type and stores it on the target, then returns an InnerUnbinder that holds
 * the same target. Calling that unbinder's unbind nulls all twelve fields; calling it a second
 * time throws, so each bind result can be unbound exactly once.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.AvatarButtonView;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and goes through a protected factory, so a
    // subclass of this binder can return its own InnerUnbinder subclass with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message built from the quoted field description when the id is
    // absent from the layout, and then no later field in this method is assigned.
    view = finder.findRequiredView(source, R.id.activity_add_friend_submit, "field 'addFriend'");
    // castView checks the found view against the field type and reports a mismatch with the same
    // id and field description instead of a bare ClassCastException.
    target.addFriend = (Button) finder.castView(view, R.id.activity_add_friend_submit, "field 'addFriend'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_first_name, "field 'firstName'");
    target.firstName = (AppCompatEditText) finder.castView(view, R.id.activity_add_friend_first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_last_name, "field 'lastName'");
    target.lastName = (AppCompatEditText) finder.castView(view, R.id.activity_add_friend_last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_mail, "field 'mail'");
    target.mail = (AppCompatEditText) finder.castView(view, R.id.activity_add_friend_mail, "field 'mail'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_phone, "field 'phone'");
    target.phone = (AppCompatEditText) finder.castView(view, R.id.activity_add_friend_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_birthday, "field 'birthday'");
    target.birthday = (AppCompatEditText) finder.castView(view, R.id.activity_add_friend_birthday, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_first_name_cont, "field 'firstNameCont'");
    target.firstNameCont = (TextInputLayout) finder.castView(view, R.id.activity_add_friend_first_name_cont, "field 'firstNameCont'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_last_name_cont, "field 'lastNameCont'");
    target.lastNameCont = (TextInputLayout) finder.castView(view, R.id.activity_add_friend_last_name_cont, "field 'lastNameCont'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_mail_cont, "field 'mailCont'");
    target.mailCont = (TextInputLayout) finder.castView(view, R.id.activity_add_friend_mail_cont, "field 'mailCont'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_phone_cont, "field 'phoneCont'");
    target.phoneCont = (TextInputLayout) finder.castView(view, R.id.activity_add_friend_phone_cont, "field 'phoneCont'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_birthday_cont, "field 'birthdayCont'");
    target.birthdayCont = (TextInputLayout) finder.castView(view, R.id.activity_add_friend_birthday_cont, "field 'birthdayCont'");
    view = finder.findRequiredView(source, R.id.activity_add_friend_avatar, "field 'avatar'");
    target.avatar = (AvatarButtonView) finder.castView(view, R.id.activity_add_friend_avatar, "field 'avatar'");
    return unbinder;
  }

  /**
   * Hook for subclasses; the default simply wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target reference only until unbind runs, after which it releases it.
   */
  protected static class InnerUnbinder<T extends AddFriendActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a repeated call throws here rather than
      // nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that resets every field set in bind to null; subclasses can extend it,
     * while the public unbind stays final to keep the once-only check.
     */
    protected void unbind(T target) {
      target.addFriend = null;
      target.firstName = null;
      target.lastName = null;
      target.mail = null;
      target.phone = null;
      target.birthday = null;
      target.firstNameCont = null;
      target.lastNameCont = null;
      target.mailCont = null;
      target.phoneCont = null;
      target.birthdayCont = null;
      target.avatar = null;
    }
  }
}
