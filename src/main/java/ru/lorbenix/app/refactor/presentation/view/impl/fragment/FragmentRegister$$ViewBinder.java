/*
 * Connects FragmentRegister's view fields to views found in an inflated layout, and later undoes
 * that link. bind looks up each view by resource id through the Finder, casts it into the matching
 * field of the target, and routes debounced clicks on the agreement text to the target's agreement
 * method. It returns an InnerUnbinder that holds the target and the agreement view. Calling unbind
 * on it nulls each of the fifteen bound fields and removes the click listener. An unbinder works
 * once: a second unbind throws IllegalStateException.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.AvatarButtonView;

public class FragmentRegister$$ViewBinder<T extends FragmentRegister> implements ViewBinder<T> {
  /**
   * Every view here is looked up as required. The quoted description names the target field, so a
   * view that is missing or of the wrong type is reported against that field.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for each lookup. It ends holding the agreement view, which the listener
    // and the unbinder both need.
    View view;
    view = finder.findRequiredView(source, R.id.b_r_register, "field 'bRegister'");
    target.bRegister = finder.castView(view, R.id.b_r_register, "field 'bRegister'");
    view = finder.findRequiredView(source, R.id.e_reg_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.e_reg_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.e_reg_last_name, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.e_reg_last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.e_reg_mail, "field 'mail'");
    target.mail = finder.castView(view, R.id.e_reg_mail, "field 'mail'");
    view = finder.findRequiredView(source, R.id.e_reg_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.e_reg_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.e_reg_pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.e_reg_pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.e_reg_name_cont, "field 'firstNameCont'");
    target.firstNameCont = finder.castView(view, R.id.e_reg_name_cont, "field 'firstNameCont'");
    view = finder.findRequiredView(source, R.id.e_reg_last_name_cont, "field 'lastNameCont'");
    target.lastNameCont = finder.castView(view, R.id.e_reg_last_name_cont, "field 'lastNameCont'");
    view = finder.findRequiredView(source, R.id.e_reg_mail_cont, "field 'mailCont'");
    target.mailCont = finder.castView(view, R.id.e_reg_mail_cont, "field 'mailCont'");
    view = finder.findRequiredView(source, R.id.e_reg_phone_cont, "field 'phoneCont'");
    target.phoneCont = finder.castView(view, R.id.e_reg_phone_cont, "field 'phoneCont'");
    view = finder.findRequiredView(source, R.id.e_reg_pass_cont, "field 'passCont'");
    target.passCont = finder.castView(view, R.id.e_reg_pass_cont, "field 'passCont'");
    view = finder.findRequiredView(source, R.id.c_reg_agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.c_reg_agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.b_reg_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.b_reg_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.fragment_register_scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.fragment_register_scroll, "field 'scroll'");
    // The description names both a field and a method because this one view fills the agreement
    // field and also triggers agreement().
    view = finder.findRequiredView(source, R.id.register_agreement, "field 'agreement' and method 'agreement'");
    target.agreement = finder.castView(view, R.id.register_agreement, "field 'agreement'");
    // The unbinder keeps its own reference to this view. Unbinding can then clear the listener
    // without reading target.agreement.
    unbinder.agreementView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // handled, so a quick double tap opens the licence link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentRegister> implements Unbinder {
    /**
     * Non-null until the first unbind. Nulling it is what makes a repeated unbind fail.
     */
    private T target;

    View agreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The guard and the later nulling of target make unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.bRegister = null;
      target.firstName = null;
      target.lastName = null;
      target.mail = null;
      target.phone = null;
      target.pass = null;
      target.firstNameCont = null;
      target.lastNameCont = null;
      target.mailCont = null;
      target.phoneCont = null;
      target.passCont = null;
      target.agree = null;
      target.avatar = null;
      target.scroll = null;
      // The listener is removed through the saved agreementView, not through target.agreement. Its
      // place relative to the field nulling therefore does not matter.
      agreementView.setOnClickListener(null);
      target.agreement = null;
    }
  }
}
