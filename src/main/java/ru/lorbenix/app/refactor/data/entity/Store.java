/*
 * Describes a store read from JSON that also serves as a list item bound to the item_store layout.
 * Equality and hashing rely only on id and name.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import ru.welveria.ovsa.presentation.adapter.ViewModel;
import ru.lorbenix.app.R;

public class Store implements ViewModel, Serializable {

    public static final String KEY = "store";

    @Getter private int id;
    @Getter private PictureSet image;
    @Getter private String description;
    @Getter private String name;
    @Getter private String url;
    @Getter @SerializedName("update_url") private String updateUrl;
    @Getter @SerializedName("is_deleted") private boolean isDeleted;
    @Getter @SerializedName("is_active") private boolean isActive;
    @Getter private List<Integer> categories;

    @Override
    public int getLayoutId() {
        return R.layout.item_store;
    }

    /**
     * Two stores with the same id and name are equal even if every other field differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Store store = (Store) o;

        if (id != store.id) return false;
        return name.equals(store.name);
    }

    @Override
    public int hashCode() {
        // Matches equals by combining only id and name: for id 5 the result is 155 plus the name's
        // hash.
        int result = id;
        result = 31 * result + name.hashCode();
        return result;
    }
}
