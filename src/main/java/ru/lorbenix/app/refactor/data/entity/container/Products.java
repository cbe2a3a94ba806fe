package ru.lorbenix.app.refactor.data.entity.container;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.welveria.ovsa.data.container.EntityContainer;
import ru.lorbenix.app.refactor.data.entity.Product;

/**
 * The chosen gifts of an event. A product that was already on the event (STILL) is not dropped on
 * remove but marked TO_REMOVE, so an event edit can tell the server to drop it; the lists shown
 * to the person leave such products out.
 */
public class Products extends EntityContainer<Product> {

    public Products(@NonNull ArrayList<Product> items) {
        super(items);
    }

    @Override
    public void remove(Product item) {
        if (item.getEditStatus() == Product.EditStatus.STILL) {
            item.setEditStatus(Product.EditStatus.TO_REMOVE);
        } else {
            super.remove(item);
        }
    }

    /**
     * The products to show: all but those marked TO_REMOVE.
     */
    public List<Product> getAdapterItems() {
        List<Product> result = new ArrayList<>();
        for (Product product : items) {
            if (product.getEditStatus() != Product.EditStatus.TO_REMOVE) result.add(product);
        }
        return result;
    }

    /**
     * How many products are shown, as the gift counters read it.
     */
    @Override
    public int size() {
        return getAdapterItems().size();
    }

    /**
     * The ids of the products to show, as a new event's wish-list is sent.
     */
    @Override
    public String toIdsString() {
        return toIdsString(getAdapterItems());
    }

    @Override
    protected boolean applyTextFilter(Product entity, CharSequence charSequence) {
        return entity.getName().toLowerCase().contains(charSequence.toString().toLowerCase());
    }
}
