/*
 * Wires the payment screen's views into a PaymentPresentActivity and later undoes that wiring.
 * bind looks up the web view, progress view and status view by id in the given source. It casts
 * each one where a specific type is needed and stores it in the matching activity field. It then
 * returns an unbinder made through createUnbinder, whose unbind nulls the same three fields and
 * refuses a second call.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.custom.PaymentStatusView;

public class PaymentPresentActivity$$ViewBinder<T extends PaymentPresentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and the same instance is returned once all three
    // fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_payment_webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.activity_payment_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.activity_payment_progress, "field 'progress'");
    // progress is declared as a plain View, so the found view is stored without a cast.
    target.progress = view;
    view = finder.findRequiredView(source, R.id.activity_payment_status, "field 'statusView'");
    target.statusView = (PaymentStatusView) finder.castView(view, R.id.activity_payment_status, "field 'statusView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentPresentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is nulled after clearing, so a second unbind
      // throws instead of silently running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webView = null;
      target.progress = null;
      target.statusView = null;
    }
  }
}
