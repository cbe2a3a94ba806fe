package ru.lorbenix.app.refactor.execution.network.response.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A paged list answer: the total number of matches in count, the items of this page in results.
 */
public class ArraysResponse<T> {

    @SerializedName("count")
    private int count;

    @SerializedName("results")
    private List<T> items;

    public int getCount() {
        return count;
    }

    public List<T> getItems() {
        return items;
    }
}
