package ru.lorbenix.app.refactor.data.entity.container;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import ru.welveria.ovsa.data.container.EntityContainer;
import ru.lorbenix.app.refactor.data.entity.Photo;

/**
 * Photos read from a JSON array of uploaded media. Photos have no text, so no filter matches.
 */
public class Photos extends EntityContainer<Photo> {

    public Photos(@NonNull ArrayList<Photo> items) {
        super(items);
    }

    @Override
    protected boolean applyTextFilter(Photo entity, CharSequence charSequence) {
        return false;
    }
}
