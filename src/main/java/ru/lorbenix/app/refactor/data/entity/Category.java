/*
 * Read-only category record filled by Gson, where annotations map the snake_case JSON keys. It is
 * Serializable, so whole instances can pass through Java serialization. As a ViewModel it reports
 * the item_category layout, and instances sort by name through compareTo.
 */
package ru.lorbenix.app.refactor.data.entity;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import ru.welveria.ovsa.presentation.adapter.ViewModel;
import ru.lorbenix.app.R;

public class Category implements ViewModel, Serializable, Comparable<Category> {
    public static final String KEY = "category";

    private int id;
    private PictureSet image;
    private Store store;
    private String name, url, parent;
    @SerializedName("has_child")
    private boolean hasChild;
    @SerializedName("yml_cat_id")
    private String ymlCatId;
    @SerializedName("yml_cat_parent_id")
    private String ymlCatParentId;
    @SerializedName("updated_date")
    private Date updatedDate;

    public int getId() {
        return id;
    }

    public PictureSet getImage() {
        return image;
    }

    public Store getStore() {
        return store;
    }

    public boolean hasChild() {
        return hasChild;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getYmlCatId() {
        return ymlCatId;
    }

    public String getYmlCatParentId() {
        return ymlCatParentId;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public String getParent() {
        return parent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category;
    }

    /**
     * Orders with String.compareTo on names, which compares UTF-16 code units case-sensitively, so
     * "b" sorts after "Z". Both names must be non-null.
     */
    @Override
    public int compareTo(@NonNull Category o) {
        return name.compareTo(o.getName());
    }
}
