/*
 * Supplies the ImageView that an image loader draws into.
 */
package ru.welveria.ovsa.tool.picture;

import android.widget.ImageView;

public interface ImageTarget {
    ImageView getView();
}
