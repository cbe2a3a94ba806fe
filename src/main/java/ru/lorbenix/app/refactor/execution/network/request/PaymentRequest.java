/*
 * Serializable value object for a payment with a visibility flag, an amount and a present id; only
 * getters expose the fields, so nothing changes after construction.
 */
package ru.lorbenix.app.refactor.execution.network.request;

import java.io.Serializable;

public class PaymentRequest implements Serializable {

    public static final String KEY = "payment_request";

    /**
     * No constructor or setter writes type, so getType always returns 2.
     */
    private int type = 2;

    private boolean visible;
    private int amount;
    private int presentId;

    public PaymentRequest(boolean visible, int amount, int presentId) {
        this.visible = visible;
        this.amount = amount;
        this.presentId = presentId;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getAmount() {
        return amount;
    }

    public int getPresentId() {
        return presentId;
    }

    public int getType() {
        return type;
    }
}
