/*
 * Gson-filled balance: the JSON key total maps to balance and reserved maps to reserved. Both are
 * zero when absent.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

public class Balance {
    public static final String KEY = "balance";

    @SerializedName("total")
    private int balance;
    @SerializedName("reserved")
    private int reserved;

    public int getBalance() {
        return balance;
    }

    public int getReserved() {
        return reserved;
    }
}
