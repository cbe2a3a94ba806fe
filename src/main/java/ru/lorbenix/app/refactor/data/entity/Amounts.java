/*
 * Gson-filled holder of four int counts: arriving, unknown, not sure and not arriving. The unknown
 * count is read from the key spelled "uknown", so renaming that annotation would stop it parsing.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

public class Amounts {
    private int arriving;
    @SerializedName("uknown")
    private int unknown;

    @SerializedName("not_sure")
    private int notSure;

    @SerializedName("not_arriving")
    private int notArriving;

    public int getArriving() {
        return arriving;
    }

    public int getUnknown() {
        return unknown;
    }

    public int getNotSure() {
        return notSure;
    }

    public int getNotArriving() {
        return notArriving;
    }
}
