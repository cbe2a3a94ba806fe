/*
 * Walks one level down a category tree with TreeCounter and back again, checking the breadcrumb
 * header and that back returns the list recorded for the level above, with no reload. The store
 * and categories are parsed by Gson from minimal JSON.
 */
package ru.lorbenix.app.refactor.data.entity.container;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.data.entity.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TreeCounterTest {

    private static final Gson GSON = new Gson();

    private static Category category(int id, String name) {
        // The name is pasted into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        return GSON.fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\"}", Category.class);
    }

    @Test
    public void backReturnsTheLevelAboveWithoutReload() {
        Store store = GSON.fromJson("{\"id\":7,\"name\":\"Shop\"}", Store.class);
        Category start = category(1, "Toys");
        TreeCounter counter = new TreeCounter(store, start);
        List<Category> top = Collections.singletonList(category(2, "Cars"));
        // populateLast records the list shown at the current level; here the start level gets top,
        // which back later returns.
        counter.populateLast(top);

        // Moving into the Cars category adds it to the path, so the header joins store name, start
        // category and Cars with " / ".
        counter.increasePage(top.get(0));
        counter.populateLast(Collections.singletonList(category(3, "Trucks")));
        assertFalse(counter.isOnStart());
        assertEquals("Shop / Toys / Cars", counter.getHeaderText());

        // assertSame checks for the very same list object, showing that back reuses the stored
        // list; afterwards the counter is at the start again and holds the start category.
        assertSame(top, counter.back());
        assertTrue(counter.isOnStart());
        assertSame(start, counter.getCategory());
    }
}
