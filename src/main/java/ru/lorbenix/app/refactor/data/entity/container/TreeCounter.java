package ru.lorbenix.app.refactor.data.entity.container;

import java.util.ArrayList;
import java.util.List;

import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.data.entity.Store;

/**
 * Where the person is in a store's category tree: the categories walked down from the initial one
 * to the current one, and the categories loaded on each of these levels, so going back needs no
 * reload.
 */
public class TreeCounter {

    private final Store store;
    private final List<Category> path = new ArrayList<>();
    private final List<List<Category>> pages = new ArrayList<>();

    public TreeCounter(Store store, Category initial) {
        this.store = store;
        path.add(initial);
    }

    public Store getStore() {
        return store;
    }

    public Category getInitialCategory() {
        return path.get(0);
    }

    /**
     * The category whose children are on the current level.
     */
    public Category getCategory() {
        return path.get(path.size() - 1);
    }

    /**
     * Goes one level down, into the given category.
     */
    public void increasePage(Category category) {
        path.add(category);
    }

    /**
     * Keeps the categories loaded for the current level, replacing any loaded before.
     */
    public void populateLast(List<Category> categories) {
        int level = path.size() - 1;
        while (pages.size() <= level) pages.add(null);
        pages.set(level, categories);
    }

    public boolean isOnStart() {
        return path.size() == 1;
    }

    /**
     * Goes one level up and gives that level's categories.
     */
    public List<Category> back() {
        path.remove(path.size() - 1);
        while (pages.size() > path.size()) pages.remove(pages.size() - 1);
        return pages.get(path.size() - 1);
    }

    /**
     * The store's name and the categories walked down, as "Store / Category / Subcategory".
     */
    public String getHeaderText() {
        StringBuilder builder = new StringBuilder(store.getName());
        for (Category category : path) builder.append(" / ").append(category.getName());
        return builder.toString();
    }
}
