/*
 * Holds one picture's paths in several sizes, read by Gson from the url, url_400, url_50 and
 * url_100 keys. Each getter can prefix its path with a server address taken from the
 * lorbenix.server system property, falling back to a built-in default when the property is unset.
 */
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
     * @param withHost если true, к относительному пути добавляется адрес сервера
     */
    public String getUrl(boolean withHost) {
        // With withHost true, a stored path /img/a.jpg becomes the server address followed by
        // /img/a.jpg; a null path stays null and withHost false returns the stored value
        // unchanged.
        return url != null && withHost ?
                String.format("%s%s", System.getProperty("lorbenix.server", "https://app.example"), url) : url;
    }

    public String getUrl400(boolean withHost) {
        return url400 != null && withHost ?
                String.format("%s%s", System.getProperty("lorbenix.server", "https://app.example"), url400) : url400;
    }

    public String getUrl50(boolean withHost) {
        return url50 != null && withHost ?
                String.format("%s%s", System.getProperty("lorbenix.server", "https://app.example"), url50) : url50;
    }

    public String getUrl100(boolean withHost) {
        return url100 != null && withHost ?
                String.format("%s%s", System.getProperty("lorbenix.server", "https://app.example"), url100) : url100;
    }
}
