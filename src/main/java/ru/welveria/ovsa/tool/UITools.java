/*
 * Static helpers for small screen tasks that keep no state. They show toasts and AlertDialogs from
 * plain strings or string resources, run a Runnable only from a confirmation's positive button,
 * report a pick from a string-array list, pass text changes of several EditTexts to one callback
 * and hide the soft keyboard. Each call works only on the Context or Activity it is given. The
 * dialog helpers build and show in one step, so they need the main thread and a Context that can
 * host a window, such as an Activity.
 */
package ru.welveria.ovsa.tool;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import ru.lorbenix.app.R;
import ru.welveria.ovsa.presentation.callback.SimpleTextChangeCallback;

/**
 * Small screen helpers: toasts, alerts, confirmations, a list choice and hiding the keyboard.
 */
public final class UITools {

    /**
     * Told of the entry picked from a list: its text and position.
     */
    public interface SelectCallback {
        /**
         * The position is the index in the string array, and the text is the entry at that index.
         */
        void onSelect(String text, int position);
    }

    private UITools() {
    }

    public static void toastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void toastLong(Context context, @StringRes int message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void simpleAlert(Context context, String title, String message) {
        // Passes a null listener, so the OK button only closes the dialog.
        simpleAlert(context, title, message, null);
    }

    public static void simpleAlert(Context context, String title, String message,
                                   DialogInterface.OnClickListener listener) {
        // The positive button always reads R.string.ok. The listener, when one is given, runs on
        // that tap, and the dialog closes either way.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    public static void simpleAlert(Context context, @StringRes int title, @StringRes int message,
                                   DialogInterface.OnClickListener listener) {
        // Both resources are resolved here, so the String overload builds the dialog and there is
        // a single place to change its look.
        simpleAlert(context, context.getString(title), context.getString(message), listener);
    }

    /**
     * Runs the action only when the person answers yes.
     */
    public static void confirm(Context context, @StringRes int title, @StringRes int message, Runnable action) {
        // Cancel has a null listener, so it only closes the dialog and the action does not run.
        // Dismissing the dialog any other way does not run the action either.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> action.run())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Same as the titled version, but the dialog shows only the message and the two buttons.
     */
    public static void confirm(Context context, @StringRes int message, Runnable action) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> action.run())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Shows the entries of a string array; picking one reports it and closes the list.
     */
    public static void selector(Context context, @ArrayRes int items, SelectCallback callback) {
        // The array is read once and captured by the click lambda, so the text reported for index
        // which is the entry that was shown there.
        String[] texts = context.getResources().getStringArray(items);
        // A list set with setItems closes after a pick, so no dismiss call is needed here.
        new AlertDialog.Builder(context)
                .setItems(texts, (dialog, which) -> callback.onSelect(texts[which], which))
                .show();
    }

    /**
     * The callback gets the changed field's own text after every change of any of the fields.
     */
    public static void registerTextChangeListeners(SimpleTextChangeCallback callback, EditText... views) {
        // Each field gets a watcher of its own on every call, so registering the same field twice
        // reports each of its changes twice.
        for (EditText view : views) {
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The callback gets the field's own Editable, read when the change is done,
                    // not the CharSequence of the other watcher methods.
                    callback.textChanged(view.getText());
                }
            });
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // When nothing has focus, the decor view still supplies a window token for the hide
            // request.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard however it was shown, not only when it was shown implicitly.
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
