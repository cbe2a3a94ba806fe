/*
 * Wraps a list of ImageUpload items in an EntityContainer whose text filter rejects every entity
 * regardless of the query text.
 */
package ru.lorbenix.app.refactor.data.entity;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import ru.welveria.ovsa.data.container.EntityContainer;

public class Mediafiles extends EntityContainer<ImageUpload> {

    public Mediafiles(@NonNull ArrayList<ImageUpload> items) {
        super(items);
    }

    @Override
    protected boolean applyTextFilter(ImageUpload entity, CharSequence charSequence) {
        return false;
    }
}
