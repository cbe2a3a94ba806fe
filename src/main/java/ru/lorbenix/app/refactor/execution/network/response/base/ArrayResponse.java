package ru.lorbenix.app.refactor.execution.network.response.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list answer without paging: all items in results.
 */
public class ArrayResponse<T> {

    @SerializedName("results")
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
