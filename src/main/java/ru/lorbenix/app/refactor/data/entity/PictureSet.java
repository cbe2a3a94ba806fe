package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Setter;

public class PictureSet implements Serializable {

    @SerializedName("url") @Setter private String url;
    @SerializedName("url_400") @Setter private String url400;
    @SerializedName("url_50") @Setter private String url50;
    @SerializedName("url_100") @Setter private String url100;

    /**
     * @param accessToken если true, к относительному пути добавляется адрес сервера
     */
    public String getUrl(boolean accessToken) {
        return url != null && accessToken ?
                String.format("%s%s", System.getProperty("lorbenix.server", "https://app.example"), url) : url;
    }

    public String getUrl400(boolean accessToken) {
        return url400 != null && accessToken ?
                String.format("%s%s", System.getProperty("lorbenix.server", "https://app.example"), url400) : url400;
    }

    public String getUrl50(boolean accessToken) {
        return url50 != null && accessToken ?
                String.format("%s%s", System.getProperty("lorbenix.server", "https://app.example"), url50) : url50;
    }

    public String getUrl100(boolean accessToken) {
        return url100 != null && accessToken ?
                String.format("%s%s", System.getProperty("lorbenix.server", "https://app.example"), url100) : url100;
    }
}
