/*
 * Immutable pairing of a Store with a parent category id; the one-argument constructor fixes
 * parentId at 0.
 */
package ru.lorbenix.app.refactor.execution.network.request;

import ru.lorbenix.app.refactor.data.entity.Store;

public class CategoriesRequest {

    public final Store store;
    public final int parentId;

    public CategoriesRequest(Store store) {
        this.store = store;
        parentId = 0;
    }

    public CategoriesRequest(Store store, int parentId) {
        this.store = store;
        this.parentId = parentId;
    }
}
