/*
 * Holds a payment method and submission URL filled in by Gson, the URL from the submit_url key;
 * there are no setters.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

public class PaymentUrlPackage {

    private String method;
    @SerializedName("submit_url") private String url;

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
