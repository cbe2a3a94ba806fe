/*
 * Wraps an AlertDialog.Builder so a yes/no dialog reads as a chain: create, then title, message,
 * yes and no in any order, then show. Each step returns the same Confirm, and a later call to the
 * same step replaces the earlier value. The answers always carry the app's ok and cancel labels. A
 * step without a call simply leaves that part out.
 */
package ru.welveria.ovsa.presentation.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import ru.lorbenix.app.R;

/**
 * Yes/no question built step by step: create, message, title, the two answers, show.
 */
public class Confirm {

    private final AlertDialog.Builder builder;

    /**
     * The private constructor leaves create as the only way in.
     */
    private Confirm(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static Confirm create(Context context) {
        return new Confirm(context);
    }

    public Confirm title(@StringRes int title) {
        builder.setTitle(title);
        return this;
    }

    public Confirm message(String message) {
        builder.setMessage(message);
        return this;
    }

    public Confirm yes(DialogInterface.OnClickListener listener) {
        // A null listener still shows the button; tapping it just closes the dialog.
        builder.setPositiveButton(R.string.ok, listener);
        return this;
    }

    public Confirm no(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(R.string.cancel, listener);
        return this;
    }

    public AlertDialog show() {
        // Builds the dialog and shows it at once; the returned dialog lets the caller dismiss it
        // later.
        return builder.show();
    }
}
