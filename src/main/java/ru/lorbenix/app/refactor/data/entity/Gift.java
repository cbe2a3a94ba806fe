package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.welveria.ovsa.marker.UniqueItem;
import ru.lorbenix.app.refactor.execution.network.request.PaymentRequest;

/**
 * A gift on an event's wish-list: the product it stands for (by id), the money collected for it
 * and the payments that made it up. The product itself is loaded separately and kept in
 * productDetails.
 */
public class Gift implements Serializable, UniqueItem {

    private long id;
    private long product;
    private int amount;
    private float collected;
    private List<Transaction> transactions;

    private Product productDetails;

    /**
     * One payment towards the gift, with the payer's name and picture.
     */
    public static class Transaction implements Serializable {

        @SerializedName("first_name")
        private String firstName;
        @SerializedName("last_name")
        private String lastName;
        private PictureSet picture;
        private int amount;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public PictureSet getPicture() {
            return picture;
        }

        public int getAmount() {
            return amount;
        }
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * The id of the product.
     */
    public long getProduct() {
        return product;
    }

    public int getAmount() {
        return amount;
    }

    public float getCollected() {
        return collected;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public Product getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(Product productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * Counts a payment that went through into the collected sum.
     */
    public void appendPayment(PaymentRequest request) {
        collected += request.getAmount();
    }
}
