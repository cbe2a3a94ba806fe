package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.network.request.Requestable;
import ru.welveria.ovsa.marker.UniqueItem;
import ru.welveria.ovsa.presentation.adapter.ViewModel;
import ru.lorbenix.app.R;

/**
 * A gift from a store's catalogue, or one the person made (store -13). Its price is in whole
 * roubles.
 */
public class Product implements ViewModel, Serializable, Requestable, UniqueItem {

    /**
     * How the product changes an existing event's wish-list: TO_ADD is new to it, TO_REMOVE is to
     * be dropped from it, STILL was already on it and stays.
     */
    public enum EditStatus {
        STILL,
        TO_ADD,
        TO_REMOVE
    }

    private long id;
    private String name;
    private String description;
    private int price;
    private int store;
    private PictureSet image;
    @SerializedName("remote_image")
    private String remoteImage;

    private EditStatus editStatus = EditStatus.TO_ADD;

    /**
     * The photo picked for an own gift, sent as its image when it is saved.
     */
    public transient File tempFile;

    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStore() {
        return store;
    }

    public PictureSet getImage() {
        return image;
    }

    /**
     * The picture's address in the store it comes from, if it has one.
     */
    public String getRemoteImage() {
        return remoteImage;
    }

    public EditStatus getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(EditStatus editStatus) {
        this.editStatus = editStatus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product;
    }

    @Override
    public MultipartRequestParams createMultipartParams() {
        MultipartRequestParams params = new MultipartRequestParams();
        // An own gift being edited is saved over itself.
        if (id != 0) params.addPart("id", id);
        params.addPart("name", name);
        params.addPart("price", price);
        if (description != null) params.addPart("description", description);
        if (tempFile != null) params.addPart("image", tempFile);
        return params;
    }
}
