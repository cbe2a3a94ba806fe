package ru.lorbenix.app.refactor.execution.network.request;

import java.io.Serializable;

import ru.lorbenix.app.refactor.data.entity.Store;

/**
 * A product search that travels between screens in an Intent: query, store, category, order and
 * page. Store and category -1 mean no filter, a null query or order is not sent; the page starts
 * at 1.
 */
public class ProductSearchRequest implements Serializable {

    private String query;
    private String order;
    private int store = -1;
    private int category = -1;
    private int page = 1;

    public ProductSearchRequest(String query) {
        this.query = query;
    }

    public ProductSearchRequest(Store store) {
        this.store = store.getId();
    }

    public String getQuery() {
        return query;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getPage() {
        return page;
    }

    public void increasePage() {
        page++;
    }

    /**
     * Back to the first page; the query, filters and order stay.
     */
    public void drop() {
        page = 1;
    }
}
