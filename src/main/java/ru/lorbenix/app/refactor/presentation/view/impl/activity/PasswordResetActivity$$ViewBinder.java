/*
 * Connects PasswordResetActivity's four view fields to the views with the matching ids and undoes
 * that on request. bind looks up each required view, casts it to the field's type and returns an
 * InnerUnbinder that holds the activity. unbind nulls the same four fields and then drops its
 * reference, so it can run only once.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;

public class PasswordResetActivity$$ViewBinder<T extends ru.lorbenix.app.refactor.presentation.view.impl.activity.PasswordResetActivity>
		implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// A required lookup fails with an error naming the field if the layout lacks the id, so
		// the fields are never left null after bind returns.
		view = finder.findRequiredView(source, R.id.activity_password_reset_old_pass, "field 'oldPass'");
		target.oldPass = finder.castView(view, R.id.activity_password_reset_old_pass, "field 'oldPass'");
		view = finder.findRequiredView(source, R.id.activity_password_reset_new_pass, "field 'newPass'");
		target.newPass = finder.castView(view, R.id.activity_password_reset_new_pass, "field 'newPass'");
		view = finder.findRequiredView(source, R.id.activity_password_reset_confirm, "field 'newPassConfirm'");
		target.newPassConfirm = finder.castView(view, R.id.activity_password_reset_confirm, "field 'newPassConfirm'");
		view = finder.findRequiredView(source, R.id.activity_password_reset_submit, "field 'submit'");
		target.submit = finder.castView(view, R.id.activity_password_reset_submit, "field 'submit'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends PasswordResetActivity> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind finds target already null and throws rather than silently doing
			// nothing.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.oldPass = null;
			target.newPass = null;
			target.newPassConfirm = null;
			target.submit = null;
		}
	}
}
