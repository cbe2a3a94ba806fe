package ru.lorbenix.app.refactor.data.entity.container;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import ru.welveria.ovsa.data.container.EntityContainer;
import ru.lorbenix.app.refactor.data.entity.Gift;

/**
 * An event's wish-list. A gift carries only its product's id, so no filter text matches.
 */
public class Gifts extends EntityContainer<Gift> {

    public Gifts(@NonNull ArrayList<Gift> items) {
        super(items);
    }

    @Override
    protected boolean applyTextFilter(Gift entity, CharSequence charSequence) {
        return false;
    }
}
