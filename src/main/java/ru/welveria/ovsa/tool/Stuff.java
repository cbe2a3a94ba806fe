package ru.welveria.ovsa.tool;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Odd helpers that fit nowhere else.
 */
public final class Stuff {

    private Stuff() {
    }

    /**
     * The activity a view lives in, found through its context's wrappers; null if there is none.
     */
    public static Activity getActivityForView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
