/*
 * Checks that Products.remove treats a product already on the event (status STILL) differently
 * from a newly added one: the first is kept but marked TO_REMOVE, yet after both removals neither
 * is counted by size nor appears in the adapter items.
 */
package ru.lorbenix.app.refactor.data.entity.container;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import ru.lorbenix.app.refactor.data.entity.Product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProductsTest {

    @Test
    public void removingAProductOfTheEventMarksItAndHidesIt() {
        Product kept = new Product();
        kept.setEditStatus(Product.EditStatus.STILL);
        Product added = new Product();
        Products products = new Products(new ArrayList<>(Arrays.asList(kept, added)));

        // The kept object still exists with its new status, so size and getAdapterItems are
        // expected to skip products marked for removal.
        products.remove(kept);
        products.remove(added);

        assertEquals(Product.EditStatus.TO_REMOVE, kept.getEditStatus());
        assertEquals(0, products.size());
        assertTrue(products.getAdapterItems().isEmpty());
    }
}
