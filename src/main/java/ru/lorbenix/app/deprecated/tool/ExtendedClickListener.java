/*
 * A click callback typed to a View subclass, so handlers get that type without casting.
 */
package ru.lorbenix.app.deprecated.tool;

import android.view.View;

public interface ExtendedClickListener<T extends View> {
    void onClick(T view);
}
